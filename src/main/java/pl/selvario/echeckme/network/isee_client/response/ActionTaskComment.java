package pl.selvario.echeckme.network.isee_client.response;

/**
 * A comment on a task (ActionTask "Comments"). The app reads none of its fields.
 */
public class ActionTaskComment {
}
