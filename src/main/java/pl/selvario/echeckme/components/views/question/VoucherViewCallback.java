/*
 * Lets the host react when a voucher lookup succeeds or the shown voucher is cleared.
 */
package pl.selvario.echeckme.components.views.question;

import pl.selvario.echeckme.network.isee_client.response.VoucherDetails;

public interface VoucherViewCallback {

    void onCancelVoucherInfo();

    void onGetVoucherInfo(VoucherDetails voucherDetails);
}
