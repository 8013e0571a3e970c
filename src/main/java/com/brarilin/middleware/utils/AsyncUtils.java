package com.brarilin.middleware.utils;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.utils.HealthReportManager;

/**
 * Background loads of the older home pages, handed on to the program's HealthReportManager:
 * the checkup reports of a person (stored locally, then announced), the check cards and the
 * genetic cards (into MainActivity's message counts, then the given task runs).
 */
public class AsyncUtils {

    public static void syncUserInfo(String idType, String idNo, String phone, String userName, boolean postEvent) {
        HealthReportManager.fetchCheckupReport(idType, idNo, phone, userName, postEvent);
    }

    public static void syncReport(String phone, String idType, String idNo) {
        HealthReportManager.fetchCheckupReport(idType, idNo, phone, null, true);
    }

    public static void uploadReport(String phone, String idType, String idNo) {
        syncReport(phone, idType, idNo);
    }

    public static void loadCheckCards(Runnable onLoaded) {
        HealthReportManager.fetchCheckCards(onLoaded);
    }

    public static void loadGeneticCards(Runnable onLoaded, String phone) {
        HealthReportManager.fetchGenesCards(JJKApplication.AppState.getAppContext(), onLoaded, phone);
    }
}
