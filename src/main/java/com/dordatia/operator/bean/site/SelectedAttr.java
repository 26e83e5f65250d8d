/*
 * Pairs an int position with an InvChartAttr; the fields are package-private, so same-package code
 * can skip the accessors.
 */
package com.dordatia.operator.bean.site;

public class SelectedAttr {
  int position;
  InvChartAttr ica;

  public InvChartAttr getIca() {
    return ica;
  }

  public void setIca(InvChartAttr ica) {
    this.ica = ica;
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }
}
