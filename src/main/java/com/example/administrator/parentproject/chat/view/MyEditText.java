/*
 * An EditText whose text context-menu actions (paste, copy, cut) all pass through
 * onTextContextMenuItem, whether they come from the framework's own menu or through
 * onMenuItemClick. Copy and cut show a toast and then run the default action. Paste runs the
 * default action first, then scans the whole text and draws each #[name]# marker as a half-size
 * image loaded from the app's assets. The one piece of state is mContext, which is used for
 * toasts, for opening assets and for building image spans.
 */
package com.example.administrator.parentproject.chat.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint({"NewApi", "AppCompatCustomView"})
public class MyEditText extends EditText implements
        MenuItem.OnMenuItemClickListener{
    // These are the platform's standard text-menu ids, so the switch below matches the items that
    // the framework's own selection menu sends.
    private final static int ID_COPY = android.R.id.copy;
    private final static int ID_PASTE = android.R.id.paste;
    private final static int ID_CUT = android.R.id.cut;
    private final static int ID_SELECT_ALL = android.R.id.selectAll;
    private final static int ID_SELECTION_MODE = android.R.id.selectTextMode;
    // This holds the constructor's context, which is used by the toasts, by getAssets() and by
    // each ImageSpan.
    private final Context mContext;

    public MyEditText(Context context) {
        super(context);
        mContext = context;
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Menu items attached to this view are sent through the same switch as framework menu
        // actions, so they get the same toasts and image replacement.
        return onTextContextMenuItem(item.getItemId());
    }

    // Any other menu id, such as select-all, goes to super as it is.
    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed;
        switch (id) {
            case ID_PASTE:
                // The default paste runs first so the pasted text is already in the buffer when
                // onTextPaste scans for markers; swapping the two calls would scan the old text.
                consumed = super.onTextContextMenuItem(id);
                onTextPaste();
                break;
            case ID_COPY:
                // The toast comes before the default copy, and the result is whatever super
                // reports.
                onTextCopy();
                consumed = super.onTextContextMenuItem(id);
                break;
            case ID_CUT:
                onTextCut();
                consumed = super.onTextContextMenuItem(id);
                break;
            default:
                consumed = super.onTextContextMenuItem(id);
                break;
        }

        return consumed;
    }
    public void onTextCut()
    {
        Toast.makeText(mContext, "Cut!", Toast.LENGTH_SHORT).show();
    }
    public void onTextCopy()
    {
        Toast.makeText(mContext, "Copy!", Toast.LENGTH_SHORT).show();
    }
    /**
     * Replaces every #[asset]# marker in the text with a half-size image from assets.
     */
    public boolean onTextPaste()
    {
        // The whole current text is scanned, not only the pasted part, so markers that were typed
        // or pasted earlier are also turned into images.
        String file = this.getText().toString();
        // This is a quick check that only runs the regex when both delimiters appear somewhere in
        // the text, in any order.
        if(file.contains("#[")&&file.contains("]#")){
            try{
                // The lazy group keeps markers apart: in "#[a.png]#x#[b.png]#" it captures "a.png"
                // and "b.png", not "a.png]#x#[b.png".
                Pattern pattern = Pattern.compile("#\\[(.*?)]#");
                Matcher matcher1 = pattern.matcher(file);

                while (matcher1.find()) {
                    String oldStr="#["+matcher1.group(1)+"]#";
                    // The builder copies the current text along with any spans set in earlier
                    // rounds, so images placed for other marker names survive the setText below.
                    SpannableStringBuilder builder=new SpannableStringBuilder(getText());
                    // Quoted, so a name's dots or brackets are matched as written.
                    Pattern pattern1 = Pattern.compile(Pattern.quote(oldStr));
                    Matcher matcher2 = pattern1.matcher(getText());
                    while (matcher2.find()) {
                        InputStream inputStream = null;
                        Bitmap pic=null;
                        // The captured name is used as an asset path, and the asset is opened
                        // again for every occurrence. If the asset is missing, open throws, the
                        // catch ends the loop and any markers not yet handled stay as plain text.
                        inputStream = mContext.getAssets().open(matcher1.group(1));

                        pic = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        pic = gethalfBitmap(pic);
                        // The span covers the whole marker, so the marker characters stay in the
                        // text but are drawn as the image. EXCLUSIVE_EXCLUSIVE keeps text typed at
                        // either edge out of the span.
                        builder.setSpan(new ImageSpan(mContext, pic), matcher2.start(), matcher2.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    this.setText(builder);
                }

            }catch (Exception e) {
                // A failure also returns true, and the text keeps whatever spans were already set.
                return true;
            }
        }
        return true;
    }
    private Bitmap gethalfBitmap(Bitmap bitmap) {
        // Integer halving: a 101x51 image becomes 50x25. A 1-pixel side becomes 0, which
        // createScaledBitmap rejects with an exception that the catch in onTextPaste absorbs.
        int w = bitmap.getWidth() / 2;
        int h = bitmap.getHeight() / 2;
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        return newBitmap;
    }
}
