/*
 * Read-only description of a checkup option: order type, age range, sex, disease string, logo,
 * disease list and related sale modules. The nested result class wraps one instance under
 * jjk_result.
 */
package com.oblalix.jjk.entity;

import com.oblalix.jjk.entity.health.HealthSaleItem;

import java.io.Serializable;
import java.util.List;

/**
 * 体检定义
 */
public class CheckupOptionEntity implements Serializable{

    private String  orderType;
    private String  ageRange;
   private String sex ;
   /**
    * Disease data arrives both as this single String and as diseaseList, and nothing here keeps
    * the two in step.
    */
   private String diseaseStr;
   private String logo;
   private List<CheckupDiseaseEntity> diseaseList;

    /*对应的营销模块*/
    private List<HealthSaleItem> saleModuleList;

    /**
     * True only when saleModuleList is non-null and non-empty, so callers can test it before
     * iterating getSaleModuleList.
     */
    public boolean hasSaleModule(){
        return saleModuleList!=null && saleModuleList.size()>0;
    }

    public String getAgeRange() {
        return ageRange;
    }


   public String getSex() {
      return sex;
   }


   public String getDiseaseStr() {
      return diseaseStr;
   }


   public String getLogo() {
      return logo;
   }


   public List<CheckupDiseaseEntity> getDiseaseList() {
      return diseaseList;
   }

   public List<HealthSaleItem> getSaleModuleList() {
      return saleModuleList;
   }

   public String getOrderType() {
      return orderType;
   }


   public static class CheckupOptionResult extends BaseCommonResult {
        private CheckupOptionEntity jjk_result;

        public CheckupOptionEntity getJjk_result() {
            return jjk_result;
        }
    }

}
