/*
 * Any broadcast this receiver gets is forwarded to the single registered listener, whatever the
 * intent's action. If no listener is set, the broadcast is ignored.
 */
package www.youcku.com.youchebutler.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ScreenChangeReceiver extends BroadcastReceiver {

    public OnScreenChangeListener listener;

    public interface OnScreenChangeListener{
        void onScreenChanged();
    }


    public void setListener(OnScreenChangeListener l){
        listener=l;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A later setListener call replaces the earlier listener.
        if(listener!=null){
            listener.onScreenChanged();
        }
    }
}
