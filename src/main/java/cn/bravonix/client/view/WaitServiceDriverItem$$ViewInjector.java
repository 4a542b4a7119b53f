/*
 * Binds the sixteen sub-views of WaitServiceDriverItem into its fields and clears them again.
 * inject looks each one up in source by numeric id through the ButterKnife Finder, casts it to the
 * field's declared type and stores it on target. reset sets the same sixteen fields back to null.
 * Field names and types here must match the fields of WaitServiceDriverItem, and inject must run
 * before any of its update methods touch those views.
 */
package cn.bravonix.client.view;

import butterknife.ButterKnife.Finder;

public class WaitServiceDriverItem$$ViewInjector {
  /**
   * findRequiredView fails with an exception when source holds no view with the id, and the quoted
   * field name appears in that failure. A view of the wrong class fails at the cast instead.
   * source is the inflated item itself, so every id must be present in its layout.
   */
  public static void inject(Finder finder, final cn.bravonix.client.view.WaitServiceDriverItem target, Object source) {
    target.mWaitServiceDriverImg = (cn.bravonix.client.view.CircleNetImage) finder.findRequiredView(source, 2131362300, "field 'mWaitServiceDriverImg'");
    target.mWaitServiceDriverName = (android.widget.TextView) finder.findRequiredView(source, 2131362668, "field 'mWaitServiceDriverName'");
    target.mWaitServiceDriverCollectionIcon = (android.widget.ImageView) finder.findRequiredView(source, 2131362669, "field 'mWaitServiceDriverCollectionIcon'");
    target.mWaitServiceDriverCarType = (android.widget.TextView) finder.findRequiredView(source, 2131362670, "field 'mWaitServiceDriverCarType'");
    target.mWaitServiceDriverHeartOne = (android.widget.ImageView) finder.findRequiredView(source, 2131362151, "field 'mWaitServiceDriverHeartOne'");
    target.mWaitServiceDriverHeartTwo = (android.widget.ImageView) finder.findRequiredView(source, 2131362152, "field 'mWaitServiceDriverHeartTwo'");
    target.mWaitServiceDriverHeartThree = (android.widget.ImageView) finder.findRequiredView(source, 2131362153, "field 'mWaitServiceDriverHeartThree'");
    target.mWaitServiceDriverHeartFour = (android.widget.ImageView) finder.findRequiredView(source, 2131362154, "field 'mWaitServiceDriverHeartFour'");
    target.mWaitServiceDriverHeartFive = (android.widget.ImageView) finder.findRequiredView(source, 2131362155, "field 'mWaitServiceDriverHeartFive'");
    target.mWaitServiceAlreadyServiceTimes = (android.widget.TextView) finder.findRequiredView(source, 2131362674, "field 'mWaitServiceAlreadyServiceTimes'");
    target.mWaitServiceDistanceToClient = (android.widget.TextView) finder.findRequiredView(source, 2131362679, "field 'mWaitServiceDistanceToClient'");
    target.mWaitServicePredictArriveTime = (android.widget.TextView) finder.findRequiredView(source, 2131362677, "field 'mWaitServicePredictArriveTime'");
    target.mWaitServiceItemLine = (android.widget.ImageView) finder.findRequiredView(source, 2131362675, "field 'mWaitServiceItemLine'");
    target.mWaitServiceRelativeLayout = (android.widget.RelativeLayout) finder.findRequiredView(source, 2131362676, "field 'mWaitServiceRelativeLayout'");
    target.mWaitServiceDriverHeartRelativeLayout = (android.widget.LinearLayout) finder.findRequiredView(source, 2131362673, "field 'mWaitServiceDriverHeartRelativeLayout'");
    target.mWaitServiceNoHeart = (android.widget.TextView) finder.findRequiredView(source, 2131362672, "field 'mWaitServiceNoHeart'");
  }

  /**
   * After this, any update call on target would throw until inject runs again, because its view
   * fields are null.
   */
  public static void reset(cn.bravonix.client.view.WaitServiceDriverItem target) {
    target.mWaitServiceDriverImg = null;
    target.mWaitServiceDriverName = null;
    target.mWaitServiceDriverCollectionIcon = null;
    target.mWaitServiceDriverCarType = null;
    target.mWaitServiceDriverHeartOne = null;
    target.mWaitServiceDriverHeartTwo = null;
    target.mWaitServiceDriverHeartThree = null;
    target.mWaitServiceDriverHeartFour = null;
    target.mWaitServiceDriverHeartFive = null;
    target.mWaitServiceAlreadyServiceTimes = null;
    target.mWaitServiceDistanceToClient = null;
    target.mWaitServicePredictArriveTime = null;
    target.mWaitServiceItemLine = null;
    target.mWaitServiceRelativeLayout = null;
    target.mWaitServiceDriverHeartRelativeLayout = null;
    target.mWaitServiceNoHeart = null;
  }
}
