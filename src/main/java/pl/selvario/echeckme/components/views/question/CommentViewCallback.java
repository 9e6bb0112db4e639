package pl.selvario.echeckme.components.views.question;

/**
 * Interface used to notify about changes of a question comment.
 */
public interface CommentViewCallback{
	
	/**
	 * Called when the comment text changes.
	 */
	void onCommentChanged();
}
