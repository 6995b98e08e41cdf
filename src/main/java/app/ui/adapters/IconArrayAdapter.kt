/*
 * Shows three fixed profile pictures in a row and tracks the tapped one, whose index is what a
 * HearingProfile stores as icon.
 */
package app.ui.adapters

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.main.amihear.R

/** The profile icons to choose from; the tapped one is highlighted and given by selectedIcon(). */
class IconArrayAdapter : RecyclerView.Adapter<IconArrayAdapter.Holder>() {
    private val icons = intArrayOf(R.drawable.profile_icon_0, R.drawable.profile_icon_1, R.drawable.profile_icon_2)
    /**
     * null until the first tap, so a fresh adapter reports no choice.
     */
    private var selected: Int? = null

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    fun selectedIcon() = selected

    override fun getItemCount() = icons.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(ImageView(parent.context).apply { setPadding(16, 16, 16, 16) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.image.setImageResource(icons[position])
        holder.image.setBackgroundColor(if (position == selected) ContextCompat.getColor(holder.image.context, R.color.selectedIcon) else Color.TRANSPARENT)
        holder.image.setOnClickListener {
            // adapterPosition is read at tap time because a recycled holder can later be bound to
            // another position; notifyDataSetChanged rebinds every item, so the old highlight is
            // cleared and the new one drawn.
            selected = holder.adapterPosition
            notifyDataSetChanged()
        }
    }
}
