// Stand-in for the WeChat pay SDK (billing): the app's handle on WeChat.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	/** Whether the request reached WeChat. */
	boolean sendReq(PayReq req);

	/** The WeChat API level installed, 0 when there is none. */
	int getWXAppSupportAPI();
}
