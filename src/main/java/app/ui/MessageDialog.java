/*
 * Dialog that inflates a message layout and, when a message string is set, shows it in the
 * layout's message text view.
 */
package app.ui;

import android.app.Dialog;
import com.taldatra.lianyu.R;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public final class MessageDialog extends Dialog {
   public String message;

   public MessageDialog(Context context, int themeResId) {
      super(context, themeResId);
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.message_dialog);
      // message must be set before onCreate, which runs on the first show; when it is null, the
      // message view keeps its layout visibility.
      String text = this.message;
      if (text != null) {
         TextView messageView = (TextView)this.findViewById(R.id.message);
         messageView.setVisibility(View.VISIBLE);
         messageView.setText(text);
      }

   }
}
