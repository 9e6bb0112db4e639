/*
 * An ImageView that adds a custom connected state to its drawable state, so the drawable set in
 * init can change its look with connectivity. setConnected stores the flag and, only when the
 * value changes, asks for the drawable state to be rebuilt, which calls back into
 * onCreateDrawableState.
 */
package pl.selvario.echeckme.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import pl.selvario.echeckme.R;

public class ConnectionStatusImageView extends ImageView{

    private int[] CONNECTED = { R.attr.connected };
    /**
     * Starts as true, so the connected state is present from the very first drawable state.
     */
    private boolean connected = true;

    public ConnectionStatusImageView(Context context) {
        super(context);
        init();
    }

    public ConnectionStatusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        setImageResource(R.drawable.connection_status_iv_background);
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // When connected, one extra slot is requested so mergeDrawableStates has room to append
        // the attribute. When disconnected, the state simply lacks it.
        if (connected) {

            // Allocate room for one extra state to be added
            final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);

            // Add the connected state to the drawable state array
            mergeDrawableStates(drawableState, CONNECTED);

            return drawableState;
        }
        return super.onCreateDrawableState(extraSpace);
    }

    public void setConnected(boolean connected){
        // Returning early on an unchanged value avoids rebuilding the drawable state for nothing.
        if(this.connected != connected) {
            this.connected = connected;
            refreshDrawableState();
        }
    }

    public boolean isConnected(){
        return connected;
    }
}
