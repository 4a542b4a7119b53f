/*
 * Binds the fragment's list view field to the required view found in the given source, and clears
 * that field again on reset.
 */
package cn.bravonix.client.controller.fragment;

import butterknife.ButterKnife.Finder;

import zrc.widget.ZrcListView;

public class InvoiceRecordFragment$$ViewInjector
{
  public static void inject(Finder finder, InvoiceRecordFragment fragment, Object source)
  {
    fragment.mListView = ((ZrcListView)finder.findRequiredView(source, 2131362344, "field 'mListView'"));
  }

  public static void reset(InvoiceRecordFragment fragment)
  {
    fragment.mListView = null;
  }
}
