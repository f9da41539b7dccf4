package datasource

/** The data sources a post-bid listener can name. */
enum class DataSources : DataSource {
    Default
}
