/*
 * Callback for a finished address pick, handing over province, city and district entries plus a
 * street.
 */
package com.zd.kuntaibao.dialog.select_address;

import com.zd.kuntaibao.dialog.select_address.bean.Street;
import com.zd.kuntaibao.dialog.select_address.bean.addressModel;

public interface OnAddressSelectedListener {
    void onAddressSelected(addressModel.ListBean province, addressModel.ListBean city, addressModel.ListBean district, Street street);
}
