package com.oblalix.jjk.api;

import com.oblalix.jjk.entity.CheckupReportEntity;
import com.oblalix.jjk.entity.HealthRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局共享状态：页面之间传递的报告列表与标记
 */
public class AppGlobals {

    /**
     * Set when registration is entered from the home page or the outpatient entry; the
     * department page then books a registration, otherwise it picks an accompany department.
     */
    public static boolean isGuahaoAppoint;

    /**
     * The report the checkup report page shows, handed over instead of through the intent.
     */
    public static CheckupReportEntity checkupReportEntity;

    /**
     * The report tabs' lists, published by the report library page before each tab is shown.
     */
    public static List<HealthRecordEntity> healthRecords = new ArrayList<>();
    public static List<HealthRecordEntity> medicalReports = new ArrayList<>();
    public static List<HealthRecordEntity> tabReports = new ArrayList<>();
    public static List<HealthRecordEntity> dnaRecords = new ArrayList<>();
}
