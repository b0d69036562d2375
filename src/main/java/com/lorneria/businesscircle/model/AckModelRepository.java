/*
 * Fetches read-receipt details for a team message from the NetEase IM SDK and hands the result to
 * callers as LiveData.
 */
package com.lorneria.businesscircle.model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.netease.nimlib.sdk.NIMSDK;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.TeamMsgAckInfo;

public class AckModelRepository {
    /**
     * Returns a new LiveData at once; it stays empty until the success callback sets it, and on
     * failure or exception nothing is set, so observers receive no value. setValue must be called
     * on the main thread.
     */
    public LiveData<TeamMsgAckInfo> getMsgAckInfo(IMMessage msg) {
        final MutableLiveData<TeamMsgAckInfo> teamMsgAckInfoLiveData = new MutableLiveData<>();
        NIMSDK.getTeamService().fetchTeamMessageReceiptDetail(msg).setCallback(new RequestCallback<TeamMsgAckInfo>() {
            @Override
            public void onSuccess(TeamMsgAckInfo teamMsgAckInfo) {
                teamMsgAckInfoLiveData.setValue(teamMsgAckInfo);
            }

            @Override
            public void onFailed(int code) {

            }

            @Override
            public void onException(Throwable exception) {

            }

        });
        return teamMsgAckInfoLiveData;
    }

}
