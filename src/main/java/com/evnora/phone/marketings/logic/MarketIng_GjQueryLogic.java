/*
 * Holds one shared MarketIng_GjQueryLogic with a commit list, a request handle and the SuperLogic
 * hooks for clearing, cancelling and HTTP failure. No request is sent and no reply is parsed here,
 * so commit and httpHanlder change only when code outside this class sets them.
 */
package com.evnora.phone.marketings.logic;

import com.evnora.phone.marketings.model.MarketIng_GjQueryModel;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.zendavel.sdk.baseapi.SuperMsgWhat;
import com.zendavel.sdk.logic.SuperLogic;

import java.util.List;

/**
 * @Description 营销跟进
 *
 */

public class MarketIng_GjQueryLogic extends SuperLogic {
    public static MarketIng_GjQueryLogic ins = null;
    // 数据接口对象
    public List<MarketIng_GjQueryModel> commit;

    HttpHandler<String> httpHanlder;

    /**
     * synchronized, so two threads calling this at once cannot both see null and build two
     * instances.
     */
    public synchronized static MarketIng_GjQueryLogic getInstance() {
        if (ins == null) {
            ins = new MarketIng_GjQueryLogic();
        }
        return ins;
    }

    @Override
    public void clear() {
        this.commit = null;
    }

    /***
     * 取消http请求
     */
    @Override
    public void stopRequest() {
        if (httpHanlder != null) {// 取消请求，防止空指针
            httpHanlder.cancel();
        }
    }

    @Override
    public void handleHttpException(HttpException error, String msg) {
        // The error and its message are ignored; every failure becomes the same empty
        // DATA_FORMAT_ERROR_MSGWHAT message.
        handler.sendEmptyMessage(SuperMsgWhat.DATA_FORMAT_ERROR_MSGWHAT);
    }

}
