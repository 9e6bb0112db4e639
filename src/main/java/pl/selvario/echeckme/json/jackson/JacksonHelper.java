/*
 * An empty final class with no fields, methods or behavior.
 */
package pl.selvario.echeckme.json.jackson;

public final class JacksonHelper
{
}
