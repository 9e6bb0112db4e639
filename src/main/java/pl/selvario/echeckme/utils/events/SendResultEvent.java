/*
 * Empty class; an instance holds no data, only its type.
 */
package pl.selvario.echeckme.utils.events;

public class SendResultEvent {
}
