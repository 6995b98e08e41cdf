/*
 * Gathers the view ids the fragments look up into one object, so code writes ViewIds.selectMic and
 * the like instead of R.id; each constant is the R.id value itself.
 */
package app

import com.main.amihear.R

object ViewIds {
    const val homeTabs = R.id.homeTabs
    const val selectMic = R.id.selectMic
    const val new_name = R.id.new_name
    const val iconRecyclerView = R.id.iconRecyclerView
    const val slowPlaySwitch = R.id.slowPlaySwitch
    const val emailTxtView = R.id.emailTxtView
    const val emailEditTxtLayout = R.id.emailEditTxtLayout
    const val confirmSurveyBtn = R.id.confirmSurveyBtn
    const val backSurveyBtnEnd = R.id.backSurveyBtnEnd
    const val exitSurveyBtnEnd = R.id.exitSurveyBtnEnd
}
