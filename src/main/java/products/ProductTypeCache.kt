package products

/**
 * The product type ("inapp" or "subs") of each product id that Unity declared.
 */
class ProductTypeCache(val productTypes: Map<String, String>)
