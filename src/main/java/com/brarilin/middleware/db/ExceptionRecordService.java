package com.brarilin.middleware.db;

import android.content.Context;

import com.brarilin.entity.MedicalRecordItem;
import com.oblalix.jjk.entity.ExceptionEntity;
import com.oblalix.jjk.entity.LoginEntity;
import com.oblalix.jjk.entity.MessageEntity;
import com.oblalix.jjk.entity.UserEntity;
import com.oblalix.jjk.utils.db.ExceptionDao;
import com.oblalix.jjk.utils.db.MessageDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The older screens' local store, handed on to the program's: the push messages (MessageDao),
 * the checkup exceptions of a person (ExceptionDao) and the logged-in user's family members
 * (UserEntity). The older screens reach it under several names (JJKApplication's data manager,
 * db manager, record service); they are this one.
 */
public class ExceptionRecordService {

    private static ExceptionRecordService instance;

    public ExceptionRecordService(Context context) {
    }

    public static synchronized ExceptionRecordService getInstance() {
        if (instance == null) {
            instance = new ExceptionRecordService(null);
        }
        return instance;
    }

    public boolean insertMessage(MessageEntity message) {
        return MessageDao.getInstance().insertMessage(message);
    }

    public List<MessageEntity> getAllMessages() {
        return MessageDao.getInstance().getAllMessages();
    }

    /** The logged-in user's messages. */
    public ArrayList<MessageEntity> getMessages() {
        return new ArrayList<>(MessageDao.getInstance().getMessages(UserEntity.getInstance().getUserId()));
    }

    /** Fills results with the stored exceptions of the person. */
    public void queryExceptions(String idNo, String idType, List<ExceptionEntity.ExceptionResult> results) {
        ExceptionDao.getInstance().loadResults(idNo, idType, results);
    }

    public void queryExceptionResults(String idNo, String idType, List<ExceptionEntity.ExceptionResult> results) {
        queryExceptions(idNo, idType, results);
    }

    /** The family members of the user, if that is the logged-in user; else none. */
    public List<LoginEntity.MemberEntity> getFamilyMembers(String userId) {
        if (userId == null || !userId.equals(UserEntity.getInstance().getUserId())) {
            return new ArrayList<>();
        }
        return UserEntity.getInstance().getFamilyMembers();
    }

    public List<LoginEntity.MemberEntity> queryMembers(String userId) {
        return getFamilyMembers(userId);
    }

    public List<LoginEntity.MemberEntity> getMembers(String userId) {
        return getFamilyMembers(userId);
    }

    /** Stores the member's changes among the logged-in user's family members. */
    public void saveMember(LoginEntity.MemberEntity member) {
        UserEntity.getInstance().updateFamilyMember(member);
    }

    // The older medical record: the checkup reports of the user's family, newest first.
    private final ArrayList<MedicalRecordItem> medicalRecords = new ArrayList<>();

    /** Replaces the stored reports. */
    public synchronized void clearAndAddReports(List<MedicalRecordItem> reports) {
        medicalRecords.clear();
        if (reports != null) {
            medicalRecords.addAll(reports);
        }
        Collections.sort(medicalRecords);
    }

    public synchronized ArrayList<MedicalRecordItem> getMedicalRecords() {
        return new ArrayList<>(medicalRecords);
    }

    public List<MedicalRecordItem> queryMedicalRecords() {
        return getMedicalRecords();
    }

    public ArrayList<MedicalRecordItem> getReportItems() {
        return getMedicalRecords();
    }

    /** The reports of the person with this id number. */
    public synchronized ArrayList<MedicalRecordItem> getRecordList(String idNo) {
        ArrayList<MedicalRecordItem> list = new ArrayList<>();
        for (MedicalRecordItem item : medicalRecords) {
            if (idNo == null || idNo.equalsIgnoreCase(item.getIdNo())) {
                list.add(item);
            }
        }
        return list;
    }

    /** The stored report with this id, or null. */
    public synchronized MedicalRecordItem getRecordItem(long reportId) {
        for (MedicalRecordItem item : medicalRecords) {
            if (item.getReportId() == reportId) {
                return item;
            }
        }
        return null;
    }

    /**
     * The colour style of a checkup item's range bar; 0 when the item has none of its own (the
     * report page then picks one by the number of range boundaries).
     */
    public int getColorId(String itemCode) {
        return 0;
    }
}
