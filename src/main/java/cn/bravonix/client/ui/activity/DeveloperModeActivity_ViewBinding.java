/*
 * Connects the developer screen's title, port box and four host radio buttons to the activity's
 * fields, and wires eight clickable views to their handler methods through debouncing listeners.
 * Each lookup fails at once if the layout lacks the view or it has another type. Each clickable
 * view is kept in a field so unbind can remove its listener. unbind then drops all references, and
 * a second call throws because the target is already null.
 */
package cn.bravonix.client.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bravonix.client.R;

public class DeveloperModeActivity_ViewBinding<T extends DeveloperModeActivity> implements Unbinder {
  /**
   * Set to null by unbind, which also uses that null to detect a repeated call.
   */
  protected T target;

  /**
   * This and the following view fields exist only so unbind can detach their listeners; the
   * activity keeps no fields for these views.
   */
  private View viewBack;

  private View viewSave;

  private View viewWebview;

  private View viewSend;

  private View viewJsText;

  private View viewBanner;

  private View viewStartScan;

  private View viewGotoOperationUrl;

  @UiThread
  public DeveloperModeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'mTitle'", TextView.class);
    target.mEtPort = Utils.findRequiredViewAsType(source, R.id.et_port, "field 'mEtPort'", EditText.class);
    target.mRbOnLine = Utils.findRequiredViewAsType(source, R.id.rb_onLine, "field 'mRbOnLine'", RadioButton.class);
    target.mRbOnLineHttp = Utils.findRequiredViewAsType(source, R.id.rb_onLine_http, "field 'mRbOnLineHttp'", RadioButton.class);
    target.mRbOffLine = Utils.findRequiredViewAsType(source, R.id.rb_offLine, "field 'mRbOffLine'", RadioButton.class);
    target.mRbOffLine_int = Utils.findRequiredViewAsType(source, R.id.rb_offLine2, "field 'mRbOffLine_int'", RadioButton.class);
    // One local variable is reused for every clickable view, so each result goes into its own
    // field at once, before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.back_barbutton, "method 'back'");
    viewBack = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // fast double tap runs the handler once, which matters most for save and send.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.webview, "method 'openWebview'");
    viewWebview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openWebview();
      }
    });
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    viewSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });
    view = Utils.findRequiredView(source, R.id.js_text, "method 'js_text'");
    viewJsText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.js_text();
      }
    });
    view = Utils.findRequiredView(source, R.id.banner, "method 'banner'");
    viewBanner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.banner();
      }
    });
    // The image on the right of the title bar starts the QR scan.
    view = Utils.findRequiredView(source, R.id.common_right_iv, "method 'startScan'");
    viewStartScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startScan();
      }
    });
    // Opens the URL currently on the clipboard.
    view = Utils.findRequiredView(source, R.id.goto_operation_url, "method 'goto_operation_url'");
    viewGotoOperationUrl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goto_operation_url();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitle = null;
    target.mEtPort = null;
    target.mRbOnLine = null;
    target.mRbOnLineHttp = null;
    target.mRbOffLine = null;
    target.mRbOffLine_int = null;

    // Listeners are removed before the fields are cleared, so the views stop holding the activity
    // through the anonymous listener classes.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewWebview.setOnClickListener(null);
    viewWebview = null;
    viewSend.setOnClickListener(null);
    viewSend = null;
    viewJsText.setOnClickListener(null);
    viewJsText = null;
    viewBanner.setOnClickListener(null);
    viewBanner = null;
    viewStartScan.setOnClickListener(null);
    viewStartScan = null;
    viewGotoOperationUrl.setOnClickListener(null);
    viewGotoOperationUrl = null;

    // Clearing the target last is what makes any later unbind call throw.
    this.target = null;
  }
}
