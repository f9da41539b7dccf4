package storage

/** Where the region state keeps what it stores. */
interface Store
