package billing

/**
 * Stand-in for the store's billing service, which can't be had here: nothing is ever paid, so
 * every answer is unpaid.
 */
object Billing {
    fun isSubscribed() = false

    fun purchase(productId: String, productType: String) = false
}
