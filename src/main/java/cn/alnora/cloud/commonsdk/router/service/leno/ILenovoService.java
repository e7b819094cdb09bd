/*
 * Payment service contract that takes an Activity, first to initialise and then to open a cashier.
 */
package cn.alnora.cloud.commonsdk.router.service.leno;

import android.app.Activity;

import cn.alnora.cloud.commonsdk.pay.CommPayComponentCallback;
import cn.alnora.cloud.commonsdk.pay.CommPayComponentParam;

public interface ILenovoService {

    void init(Activity activity);

    /**
     * Returns nothing, so the payment outcome reaches the caller only through payBack.
     */
    void payCashier(Activity activity,
                    CommPayComponentParam param,
                    CommPayComponentCallback payBack);

}
