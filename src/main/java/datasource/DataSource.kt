package datasource

/** Where a post-bid listener's data comes from. */
interface DataSource
