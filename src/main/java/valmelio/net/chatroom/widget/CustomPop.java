/*
 * Centered confirm dialog on the item_chat_del layout, whose message and confirm-button text can
 * be set through the constructors. The cancel view only dismisses. The confirm view dismisses and
 * then notifies the listener, if one was given, with the value true.
 */
package valmelio.net.chatroom.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

import valmelio.net.chatroom.R;

public class CustomPop extends CenterPopupView {
    ChatDelListener mListener;
    /**
     * Both texts stay null unless the matching constructor supplies them, and a null text leaves
     * the layout's own text in place.
     */
    private String content;
    private String queding;


    public CustomPop(@NonNull Context context, ChatDelListener onChatDelListener) {
        super(context);
        this.mListener = onChatDelListener;
    }


    public CustomPop(@NonNull Context context, String s, ChatDelListener listener) {
        super(context);
        this.mListener = listener;
        this.content = s;
    }
    public CustomPop(@NonNull Context context, String s,String queding, ChatDelListener listener) {
        super(context);
        this.mListener = listener;
        this.content = s;
        this.queding = queding;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_chat_del;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        if (content != null) {
            TextView tv_content = (TextView) findViewById(R.id.tv_content);
            tv_content.setText(content);
        }
        if(queding != null){
            TextView tv_queding = (TextView) findViewById(R.id.tv_del);
            tv_queding.setText(queding);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The listener is only called from here and always gets true, so a caller gets no call at
        // all when cancel is clicked.
        findViewById(R.id.tv_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mListener != null) {
                    mListener.onFinish(true);
                }
            }
        });

    }

    /**
     * These three overrides only return the base popup's values and change no size or animation.
     */
    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    /**
     * Callback for the confirm view; in this class the flag it receives is always true.
     */
    public interface ChatDelListener {
        void onFinish(boolean data);
    }
}
