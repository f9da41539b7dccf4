package storage

/** The store that StoreDelegate serves the post-bid listener from. */
interface Storage
