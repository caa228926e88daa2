/*
 * Android Handler that, on a message whose what is 1, forces the download location to device
 * storage, moving all entries and showing toasts.
 */
package com.calrinix.gcloud02;

import android.os.Handler;
import android.os.Message;

class CSettingHandler extends Handler {

    private final CSetting setting;

    CSettingHandler(CSetting setting) {
        super();
        this.setting = setting;
    }

    @Override
    public void handleMessage(Message message) {
        // 메시지 1: 다운로드 저장위치를 단말 저장소(0)로 강제 변경
        if (message.what == 1) {
            setting.DownLocation_SetSDType(0, 1, 1);
        }

        super.handleMessage(message);
    }

}
