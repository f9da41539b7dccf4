package tracking

/** The ads' tracker that a post-bid listener hands on. */
interface Tracker
