/*
 * Binds the list view field of an ItemizedAccountFragment to its required view in the given
 * source, and clears that field again on reset.
 */
package cn.bravonix.client.controller.fragment;

import butterknife.ButterKnife.Finder;

import zrc.widget.ZrcListView;

public class ItemizedAccountFragment$$ViewInjector
{
  public static void inject(Finder finder, ItemizedAccountFragment fragment, Object source)
  {
    fragment.mListView = ((ZrcListView)finder.findRequiredView(source, 2131362345, "field 'mListView'"));
  }

  public static void reset(ItemizedAccountFragment fragment)
  {
    fragment.mListView = null;
  }
}
