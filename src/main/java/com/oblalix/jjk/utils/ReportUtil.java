/*
 * Collects helpers for report screens. They convert units to pixels, dial service lines, check
 * whether the package in alipayPackageName is installed, map report id-type codes and labels both
 * ways, give gender and marital labels, interpolate a value against reference points, show the
 * import-failure dialog and reshape paragraph HTML. The id-type helpers share reportIdTypes, which
 * is read from resources when the class first loads. The dialog helpers share one static dialog
 * field.
 */
package com.oblalix.jjk.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.Toast;

import com.oblalix.jjk.JJKApplication;
import com.oblalix.jjk.R;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.widget.dialog.CheckupImportFailDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportUtil {
  public static String alipayPackageName = "com.eg.android.AlipayGphone";
  private static Toast toast;
  /**
   * Read during class initialization, so the application context must already be available. The
   * id-type helpers index entries 0 to 4, so the array needs at least five.
   */
  public static final String[] reportIdTypes = JJKApplication.AppState.getAppContext().getResources().getStringArray(R.array.report_id_types);
  public static final Map<Integer, Integer> medicalRecordTemplates = new HashMap<>();

  static {
    // Keys 0 and 1 both map to the first template.
    medicalRecordTemplates.put(0, R.drawable.medical_record_template_1);
    medicalRecordTemplates.put(1, R.drawable.medical_record_template_1);
    medicalRecordTemplates.put(2, R.drawable.medical_record_template_2);
    medicalRecordTemplates.put(3, R.drawable.medical_record_template_3);
    medicalRecordTemplates.put(4, R.drawable.medical_record_template_4);
    medicalRecordTemplates.put(5, R.drawable.medical_record_template_5);
    medicalRecordTemplates.put(6, R.drawable.medical_record_template_6);
    medicalRecordTemplates.put(7, R.drawable.medical_record_template_7);
    medicalRecordTemplates.put(8, R.drawable.medical_record_template_8);
    medicalRecordTemplates.put(9, R.drawable.medical_record_template_9);
    medicalRecordTemplates.put(10, R.drawable.medical_record_template_10);
    medicalRecordTemplates.put(11, R.drawable.medical_record_template_11);
  }

  public static int dpToPx(float dp) {
    // Uses the system display metrics, so no Context is needed; the cast truncates, so 2.7 px
    // becomes 2.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
  }

  /**
   * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
   */
  public static int dipToPx(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before the cast rounds to nearest: at density 3, 1.5 dp gives 4.5 + 0.5 = 5 px.
    return (int) (dpValue * scale + 0.5f);
  }

  public static int spToPx(float sp) {
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
  }

  public static void callMedicalRecordService(Context context) {
    FormatUtil.dialPhone(context, context.getResources().getString(R.string.medical_record_service_call2));
  }

  public static void callCheckupService(Context context) {
    FormatUtil.dialPhone(context, context.getResources().getString(R.string.checkup_service_call));
  }

  public static void callTapService(Context context) {
    FormatUtil.dialPhone(context, context.getResources().getString(R.string.tap_service_call));
  }

  public static void callDnaService(Context context) {
    FormatUtil.dialPhone(context, context.getResources().getString(R.string.dna_service_call));
  }

  public static void setAliInstalled(boolean isInStalled) {
    UserEntity.getInstance().setAliIsInstalled(isInStalled);
  }

  public static boolean isAliPayInstalled(Context context) {
    // Only a positive result is cached in UserEntity, so while the flag is false every call
    // rescans the installed packages, comparing names without case.
    if (!UserEntity.getInstance().getAliIsInstalled()) {
      List<ApplicationInfo> packages;
      PackageManager pm;

      pm = context.getPackageManager();
      packages = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
      pm = context.getPackageManager();

      //获取所有已安装程序的包信息
      List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
      for (int i = 0; i < packageInfos.size(); i++) {
        if (packageInfos.get(i).packageName.equalsIgnoreCase(alipayPackageName)) {
          UserEntity.getInstance().setAliIsInstalled(true);
          break;
        }
      }
    }

    return UserEntity.getInstance().getAliIsInstalled();
  }


  public static String getReportIdType(String idType) {
    // Codes 0 and 1 both give the first label, and unknown codes fall back to the fifth. idType
    // must not be null, because a switch on a null String throws.
    String type = reportIdTypes[4];
    switch (idType) {
      case "0":
        type = reportIdTypes[0];
        break;
      case "1":
        type = reportIdTypes[0];
        break;
      case "2":
        type = reportIdTypes[1];
        break;
      case "3":
        type = reportIdTypes[2];
        break;
      case "4":
        type = reportIdTypes[3];
        break;
      case "5":
        type = reportIdTypes[4];
        break;
      default:
        break;
    }

    return type;
  }

  /**
   * Two gender encodings exist: here 0 is female and 1 is male, while getGenderNameOneBased uses 1
   * for male and 2 for female. Any other value gives an empty string.
   */
  public static String getGenderNameZeroBased(String sex) {
    String name = "";
    if ("0".equals(sex)) {
      name = "女";
    } else if ("1".equals(sex)){
      name = "男";
    }
    return name;
  }

  public static String getGenderNameOneBased(String sex) {
    String name = "";
    if ("1".equals(sex)) {
      name = "男";
    } else if ("2".equals(sex)){
      name = "女";
    }
    return name;
  }

  public static String getMaritalStatusText(String maritalStatus) {
    String text = "";

    // Codes 1 and 2 pick the married and unmarried strings; anything else, null included, yields
    // an empty string.
    if ("1".equals(maritalStatus)) {
      text = JJKApplication.AppState.getAppContext().getResources().getString(R.string.family_member_marry);
    } else if ("2".equals(maritalStatus)) {
      text = JJKApplication.AppState.getAppContext().getResources().getString(R.string.family_member_nomarry);
    }

    return text;
  }

  public static boolean isMale(String gender) {
    return "1".equals(gender);
  }

  public static String toReportTypeCode(String idType) {
    // Reverses getReportIdType: a label matched without case gives codes 1 to 5, and an empty or
    // unknown label falls back to 1. Code 0 comes back as 1, since it shares the first label.
    String code = "1";

    if (!TextUtils.isEmpty(idType)) {
      if (idType.equalsIgnoreCase(reportIdTypes[0])) {
        code = "1";
      } else if (idType.equalsIgnoreCase(reportIdTypes[1])) {
        code = "2";
      } else if (idType.equalsIgnoreCase(reportIdTypes[2])) {
        code = "3";
      } else if (idType.equalsIgnoreCase(reportIdTypes[3])) {
        code = "4";
      } else if (idType.equalsIgnoreCase(reportIdTypes[4])) {
        code = "5";
      }
    }

    return code;
  }

  public static boolean isMaleReportType(String idType) {
    // Accepts either the numeric code 1 or the first label, so it works on both forms.
    return !TextUtils.isEmpty(idType) && (idType.equalsIgnoreCase("1") || idType.equalsIgnoreCase(reportIdTypes[0]));

  }

  public static final Map<Integer, Integer> reportTypeMap = new HashMap<>();

  static {
    reportTypeMap.put(1, 2);
    reportTypeMap.put(2, 1);
    reportTypeMap.put(3, 5);
    reportTypeMap.put(4, 6);
  }

  public static int[][] referenceRanges = new int[][]{
      {91, 201},
      {153},
      {153},
      {88, 201},
      {70, 146, 221},
      {80, 160, 174, 234},
      {78, 158, 234},
      {70, 130, 172, 220},
      {78, 158, 234},
      {78, 158, 234},
      {88, 201}
  };

  /**
   * 给定参照值数组，待插入的值，返回插值结果
   */
  public static float interpolateReferenceValue(String[] referenceValues, float value, int[] results) {
    float result;

    int index = 0;
    // Finds the first reference point greater than value, or ends at the array length if there is
    // none. Entries are parsed with Float.valueOf, so non-numeric text throws.
    for (index = 0; index < referenceValues.length; index++) {
      if (Float.valueOf(referenceValues[index]) > value) {
        break;
      }
    }

    // Interpolates linearly between the reference points around value, and results must be at
    // least as long as referenceValues. With references 10 and 20, results 50 and 150, and value
    // 15: index is 1, the slope is (150 - 50) / (20 - 10) = 10, and the result is 50 + 10 × 5 =
    // 100.
    if (index > 0 && referenceValues.length > 1) {
      int refIndex = index;
      // At or beyond the last reference, the last segment's slope extrapolates: value 25 gives 150
      // + 10 × 5 = 200.
      if (index == referenceValues.length && refIndex - 1 >= 0) {
        refIndex = refIndex - 1;
      }

      float ratio = (float) (results[refIndex] - results[refIndex - 1]) / (Float.valueOf(referenceValues[refIndex]) - Float.valueOf(referenceValues[refIndex - 1]));
      result = results[index - 1] + ratio * (value - Float.valueOf(referenceValues[index - 1]));
    } else {
      //数据比参照值最小的还小，或只有一个参照值
      float ratio = (100 / (referenceValues.length + 1)) / Float.valueOf(referenceValues[0]);
      // The ratio divides 100 by (n + 1) as integers before the float division. With the same
      // example and value 5: 33 / 10 = 3.3, so the result is 50 + 3.3 × (5 - 10) = 33.5.
      result = results[0] + ratio * (value - Float.valueOf(referenceValues[0]));
    }

    // Output is capped at 290 with no lower bound, so values far below the first reference can go
    // negative.
    if (result > 290) {
      result = 290;
    }

    return result;
  }

  /**
   * Holds only the most recently shown dialog, so dismissImportFailDialog closes that one alone.
   */
  private static CheckupImportFailDialog checkupImportFailDialog;

  public static void showImportFailDialog(android.support.v4.app.FragmentActivity fragmentActivity, View.OnClickListener onClickListener) {
    try {
      checkupImportFailDialog = CheckupImportFailDialog.newInstance();
      checkupImportFailDialog.setOnClickListener(onClickListener);
      checkupImportFailDialog.show(fragmentActivity);
    } catch (Exception e) {
    }
  }

  public static void dismissImportFailDialog() {
    try {
      if (checkupImportFailDialog != null) {
        checkupImportFailDialog.dismiss();
      }
    } catch (Exception e) {

    }
  }

  /**
   * 将html段落标记替换为换行标记
   */
  public static String formatHtmlParagraphs(String htmlParagraphStr) {
    if (!TextUtils.isEmpty(htmlParagraphStr)) {
      // Paragraph tags become line breaks, and spaces right before each closing break are removed:
      // "<p>a  </p>" becomes "<br>a</br>". Text that doesn't start with a paragraph also gets a
      // leading break.
      String paragraphStr = htmlParagraphStr.replace("<p>", "<br>").replace("</p>", "</br>").replaceAll("\\ +</br>", "</br>");
      if (!paragraphStr.startsWith("<br>")) {
        paragraphStr = "<br>" + paragraphStr;
      }
      return paragraphStr;
    }
    return "";
  }

  public static String toSelfClosingBr(String selfClosingBrStr) {
    if (!TextUtils.isEmpty(selfClosingBrStr)) {
      // Turns each </br> into <br/>, so the output of formatHtmlParagraphs is left with only <br>
      // and <br/> tags.
      return selfClosingBrStr.replace("</br>", "<br/>");
    }
    return "";
  }

  public static boolean isAppInBackground(final Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
    // Looks only at the top activity of the most recent task; with no task the app is in the
    // background.
    List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
    if (tasks.isEmpty()) {
      return true;
    }
    ComponentName componentInfo = tasks.get(0).topActivity;
    // The app counts as being in the foreground only when that top activity belongs to this app's
    // own package.
    if (componentInfo.getPackageName().equals(context.getPackageName())) {
      return false;
    } else {
      return true;
    }
  }

  /**
   * 根据<p>标签分为多段
   * @param paragraphStr    含<p>标签的字符串
   * @return                段落数组，输入为空时返回 null
   */
  public static String [] splitParagraphs(String paragraphStr) {
    if (!TextUtils.isEmpty(paragraphStr)) {
      // Text before the first <p> is dropped, and split discards trailing empty pieces:
      // "x<p>a</p><p>b</p>" gives a and b. Text without <p> gives an empty array.
      String[] splitEd = paragraphStr.split("<p>");
      List<String> paragraphs = new ArrayList<>();
      for (int i = 0; i < splitEd.length; i++) {
        if (i != 0) {
          paragraphs.add(splitEd[i].replace("</p>", ""));
        }
      }
      return paragraphs.toArray(new String[paragraphs.size()]);
    }
    return null;
  }

}
