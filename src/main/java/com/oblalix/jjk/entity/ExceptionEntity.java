/*
 * Groups one person's abnormal check results by item code. convertData walks a flat list of
 * ExceptionResult rows and keeps the first non-empty user name, id type, id number and phone it
 * meets. It folds each row into an AllItemsEntity keyed by item code, turning the row's reading
 * into a OneItemInfoGroupEntity with a nested InterpretationEntity. Items keep the order in which
 * their codes first appear. getBloodPressAllItems then narrows the grouped items to the two blood
 * pressure codes.
 */
package com.oblalix.jjk.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ExceptionEntity implements Serializable {
    /**
     * The item codes that isBloodPressure matches exactly. They are static but not final, so
     * reassigning one changes the match for every item.
     */
    public static String BLOOD_PRESSURE_SHRINK = "0104";
    public static String BLOOD_PRESSURE_EXPAND = "0105";

    private String userName;
    private String idType;
    private String idNumber;
    private String phoneNumber;
    private List<AllItemsEntity> allItems;

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setAllItems(List<AllItemsEntity> allItems) {
        this.allItems = allItems;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<AllItemsEntity> getAllItems() {
        return allItems;
    }

    public String getUserName() {
        return userName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    /**
     * Always returns a new list, never null. It is empty when allItems is null or empty; otherwise
     * it holds the blood pressure items in their original order. The items are shared with
     * allItems, not copied.
     */
    public List<AllItemsEntity> getBloodPressAllItems() {
        List<AllItemsEntity> list = new ArrayList<>();
        if (allItems != null && allItems.size() > 0) {
            for (AllItemsEntity allItem : allItems) {
                if (allItem.isBloodPressure()) {
                    list.add(allItem);
                }
            }
        }
        return list;
    }

    /**
     * Copies the four interpretation texts from a raw row into a fresh InterpretationEntity.
     */
    private static AllItemsEntity.OneItemInfoGroupEntity.InterpretationEntity toInterpretationEntity(ExceptionResult result) {
        AllItemsEntity.OneItemInfoGroupEntity.InterpretationEntity interpretation = new AllItemsEntity.OneItemInfoGroupEntity.InterpretationEntity();
        interpretation.setSolution(result.getSolution());
        interpretation.setSense(result.getSense());
        interpretation.setLevel(result.getLevel());
        interpretation.setFactor(result.getFactor());
        return interpretation;
    }

    /**
     * Builds one reading from a row: date, bar code, range bounds, range text, result, unit and
     * interpretation. Item code, name and definition stay on the enclosing AllItemsEntity instead.
     */
    private static AllItemsEntity.OneItemInfoGroupEntity toOneItemInfoGroupEntity(ExceptionResult result) {
        AllItemsEntity.OneItemInfoGroupEntity infoGroupEntity = new AllItemsEntity.OneItemInfoGroupEntity();
        infoGroupEntity.setCheckDate(result.getCheckDate());
        infoGroupEntity.setBarCode(result.getBarCode());
        infoGroupEntity.setMaxRange(result.getMaxRange());
        infoGroupEntity.setMinRange(result.getMinRange());
        infoGroupEntity.setRanges(result.getRanges());
        infoGroupEntity.setResult(result.getResult());
        infoGroupEntity.setUnit(result.getUnit());
        infoGroupEntity.setInterpretation(toInterpretationEntity(result));
        return infoGroupEntity;
    }


    /**
     * 将原始异常数据转换为异常异常结果，按项目编码分组
     */
    public static ExceptionEntity convertData(List<ExceptionResult> exceptionResults) {
        // TextUtils.isEmpty is true for both null and "", so each identity field takes the first
        // row whose value is non-empty. For example, userName values null, "" and "A" end as "A".
        // If no row has a value, the last one copied stays, so the result can be null rather than
        // "".
        String userName = "";
        String idType = "";
        String idNumber = "";
        String phoneNumber = "";
        // A LinkedHashMap keeps insertion order. For example, rows with codes A, B, A give two
        // items: A with two readings, then B with one.
        LinkedHashMap<String, AllItemsEntity> linkedHashMap = new LinkedHashMap<>();
        // A null list throws NullPointerException here. An empty list yields empty identity
        // strings and an empty item list.
        for (ExceptionResult exceptionResult : exceptionResults) {
            if (TextUtils.isEmpty(userName)) {
                userName = exceptionResult.getUserName();
            }
            if (TextUtils.isEmpty(idType)) {
                idType = exceptionResult.getIdType();
            }
            if (TextUtils.isEmpty(idNumber)) {
                idNumber = exceptionResult.getIdNumber();
            }
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = exceptionResult.getPhoneNumber();
            }
            // Rows are grouped by getItemCode. A LinkedHashMap accepts one null key, so rows
            // without a code are grouped together rather than failing.
            if (linkedHashMap.containsKey(exceptionResult.getItemCode())) {
                //如果包含这个项目那么附加进去
                linkedHashMap.get(exceptionResult.getItemCode()).getOneItemInfoGroup().add(toOneItemInfoGroupEntity(exceptionResult));
            } else {
                //如果不包含这个项目那么新建
                AllItemsEntity allItemsEntity = new AllItemsEntity();
                // Name and definition come only from the first row of each code; later rows with
                // that code add readings only.
                allItemsEntity.setItemCode(exceptionResult.getItemCode());
                allItemsEntity.setItemName(exceptionResult.getItemName());
                allItemsEntity.setDefinition(exceptionResult.getDefinition());
                // This list must be mutable, because the append branch above calls add on it for
                // later rows with the same code.
                List<AllItemsEntity.OneItemInfoGroupEntity> oneItemInfoGroup = new ArrayList<>();
                oneItemInfoGroup.add(toOneItemInfoGroupEntity(exceptionResult));
                allItemsEntity.setOneItemInfoGroup(oneItemInfoGroup);
                //新增到集合中去
                linkedHashMap.put(exceptionResult.getItemCode(), allItemsEntity);
            }
        }
        // Copies the grouped items into a new list, in map order.
        List<AllItemsEntity> allItemsEntityList = new ArrayList<>();
        allItemsEntityList.addAll(linkedHashMap.values());

        // Assembled only after the loop, so the identity fields carry their final values.
        ExceptionEntity result = new ExceptionEntity();
        result.setUserName(userName);
        result.setIdType(idType);
        result.setIdNumber(idNumber);
        result.setPhoneNumber(phoneNumber);
        result.setAllItems(allItemsEntityList);
        return result;
    }

    /**
     * One flat row holding a reading together with its person and item data. The person and item
     * data repeat on every row until convertData groups them.
     */
    public static class ExceptionResult {

        private String userName;
        private String idType;
        private String idNumber;
        private String phoneNumber;
        private String itemName;
        private String itemCode;
        private String definition;
        private String result;
        private String unit;
        private String maxRange;
        private String minRange;
        private String barCode;
        private String checkDate;
        private String solution;
        private String factor;
        private String sense;
        private String level;
        private String ranges;

        public String getIdType() {
            return idType;
        }

        public void setIdType(String idType) {
            this.idType = idType;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }


        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public String getItemCode() {
            return itemCode;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public String getDefinition() {
            return definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getMaxRange() {
            return maxRange;
        }

        public void setMaxRange(String maxRange) {
            this.maxRange = maxRange;
        }

        public String getMinRange() {
            return minRange;
        }

        public void setMinRange(String minRange) {
            this.minRange = minRange;
        }

        public String getBarCode() {
            return barCode;
        }

        public void setBarCode(String barCode) {
            this.barCode = barCode;
        }

        public String getCheckDate() {
            return checkDate;
        }

        public void setCheckDate(String checkDate) {
            this.checkDate = checkDate;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public String getFactor() {
            return factor;
        }

        public void setFactor(String factor) {
            this.factor = factor;
        }

        public String getSense() {
            return sense;
        }

        public void setSense(String sense) {
            this.sense = sense;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getRanges() {
            return ranges;
        }

        public void setRanges(String ranges) {
            this.ranges = ranges;
        }
    }

    /**
     * One item code together with all its readings.
     */
    public static class AllItemsEntity implements Serializable {

        private String itemName;
        private String itemCode;
        private String definition;
        private List<OneItemInfoGroupEntity> oneItemInfoGroup;

        /**
         * 判断是否是血压
         */
        public boolean isBloodPressure() {
            // The constant sits on the left of equals, so a null itemCode returns false instead of
            // throwing.
            if (BLOOD_PRESSURE_SHRINK.equals(itemCode) || BLOOD_PRESSURE_EXPAND.equals(itemCode)) {
                return true;
            } else {
                return false;
            }
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setOneItemInfoGroup(List<OneItemInfoGroupEntity> oneItemInfoGroup) {
            this.oneItemInfoGroup = oneItemInfoGroup;
        }

        public void setItemCode(String itemCode) {
            this.itemCode = itemCode;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getItemName() {
            return itemName;
        }

        /**
         * Returns the live list, which convertData appends to.
         */
        public List<OneItemInfoGroupEntity> getOneItemInfoGroup() {
            return oneItemInfoGroup;
        }

        public String getItemCode() {
            return itemCode;
        }

        public String getDefinition() {
            return definition;
        }

        /**
         * A single reading: value, unit, range bounds and text, date, bar code and its
         * interpretation.
         */
        public static class OneItemInfoGroupEntity implements Serializable {

            private String result;
            private String unit;
            private String ranges;
            private InterpretationEntity interpretation;
            private String maxRange;
            private String minRange;
            private String checkDate;
            private String barCode;


            public void setResult(String result) {
                this.result = result;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setRanges(String ranges) {
                this.ranges = ranges;
            }

            public void setInterpretation(InterpretationEntity interpretation) {
                this.interpretation = interpretation;
            }

            public void setMaxRange(String maxRange) {
                this.maxRange = maxRange;
            }

            public void setCheckDate(String checkDate) {
                this.checkDate = checkDate;
            }

            public void setBarCode(String barCode) {
                this.barCode = barCode;
            }

            public void setMinRange(String minRange) {
                this.minRange = minRange;
            }

            public String getResult() {
                return result;
            }

            public String getUnit() {
                return unit;
            }

            public String getRanges() {
                return ranges;
            }

            public InterpretationEntity getInterpretation() {
                return interpretation;
            }

            public String getMaxRange() {
                return maxRange;
            }

            public String getCheckDate() {
                return checkDate;
            }

            public String getBarCode() {
                return barCode;
            }

            public String getMinRange() {
                return minRange;
            }

            /**
             * Four text fields filled by toInterpretationEntity. level is a String, like the
             * sample "1" above.
             */
            public static class InterpretationEntity implements Serializable {
                /**
                 * factor : 5级
                 * sense : 说法4
                 * level : 1
                 * solution : 第四方
                 */

                private String factor;
                private String sense;
                private String level;
                private String solution;

                public void setSolution(String solution) {
                    this.solution = solution;
                }

                public void setLevel(String level) {
                    this.level = level;
                }

                public void setSense(String sense) {
                    this.sense = sense;
                }

                public void setFactor(String factor) {
                    this.factor = factor;
                }

                public String getSolution() {
                    return solution;
                }

                public String getLevel() {
                    return level;
                }

                public String getSense() {
                    return sense;
                }

                public String getFactor() {
                    return factor;
                }
            }
        }
    }

}
