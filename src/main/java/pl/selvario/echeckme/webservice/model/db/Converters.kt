package pl.selvario.echeckme.webservice.model.db

/**
 * The type converters named by Db's @TypeConverters. Every column of the schema in Db_Impl holds
 * an Int, Long, Float, Boolean or String field, which Room stores directly, so none is needed.
 */
class Converters
