/*
 * Callback that receives only a row position; CloneGatewayItemViewBinder uses it for clone clicks.
 */
package com.dordatia.operator.multitype;

public interface MyOnClickListener {
    void onClick(int position);
}
