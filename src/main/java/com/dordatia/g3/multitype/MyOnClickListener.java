/*
 * Callback that receives the int position of a clicked entry.
 */
package com.dordatia.g3.multitype;

public interface MyOnClickListener {
    void onClick(int position);
}
