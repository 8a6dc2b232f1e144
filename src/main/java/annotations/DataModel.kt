package annotations

/** Marks a class that Gson fills from the backend's JSON. */
annotation class DataModel
