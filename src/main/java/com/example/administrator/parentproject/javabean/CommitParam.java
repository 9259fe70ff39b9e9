/*
 * Collects form parameters in one map whose keys are the setter names, ready to hand over as a
 * field map. Only keys whose setter was called appear, so unset parameters are never sent. Each
 * setter overwrites any earlier value for its key.
 */
package com.example.administrator.parentproject.javabean;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交给服务器的表单参数: 只有设置过的值才会提交, 键名与字段名相同
 */
public class CommitParam {
    /**
     * A HashMap keeps no insertion order, so the fields may go out in any order. A null argument
     * is stored as a null value; it does not remove the key.
     */
    private final Map<String, String> data = new HashMap<>();

    public void setClassId(String classId) {
        data.put("classId", classId);
    }

    public void setClassPid(String classPid) {
        data.put("classPid", classPid);
    }

    public void setCode(String code) {
        data.put("code", code);
    }

    public void setEdStr(String edStr) {
        data.put("edStr", edStr);
    }

    public void setFinish(String finish) {
        data.put("finish", finish);
    }

    public void setFlag(String flag) {
        data.put("flag", flag);
    }

    public void setGradeId(String gradeId) {
        data.put("gradeId", gradeId);
    }

    public void setId(String id) {
        data.put("id", id);
    }

    public void setLoginName(String loginName) {
        data.put("loginName", loginName);
    }

    public void setMobile(String mobile) {
        data.put("mobile", mobile);
    }

    public void setName(String name) {
        data.put("name", name);
    }

    public void setNewPassword(String newPassword) {
        data.put("newPassword", newPassword);
    }

    public void setNicename(String nicename) {
        data.put("nicename", nicename);
    }

    public void setObject(String object) {
        data.put("object", object);
    }

    public void setPage(String page) {
        data.put("page", page);
    }

    /**
     * The int is turned into text with String.valueOf and passed to the String setter, so
     * setPage(2) and setPage("2") store the same value under page.
     */
    public void setPage(int page) {
        setPage(String.valueOf(page));
    }

    public void setPageNum(String pageNum) {
        data.put("pageNum", pageNum);
    }

    /**
     * setPassword, setNewPassword, setPwd1 and setPwd2 write four separate keys, and setting one
     * does not touch the others.
     */
    public void setPassword(String password) {
        data.put("password", password);
    }

    public void setPersonid(String personid) {
        data.put("personid", personid);
    }

    public void setPressId(String pressId) {
        data.put("pressId", pressId);
    }

    public void setPwd1(String pwd1) {
        data.put("pwd1", pwd1);
    }

    public void setPwd2(String pwd2) {
        data.put("pwd2", pwd2);
    }

    public void setRdnum(String rdnum) {
        data.put("rdnum", rdnum);
    }

    public void setScId(String scId) {
        data.put("scId", scId);
    }

    public void setSex(String sex) {
        data.put("sex", sex);
    }

    public void setSubjectId(String subjectId) {
        data.put("subjectId", subjectId);
    }

    public void setTerminal(String terminal) {
        data.put("terminal", terminal);
    }

    public void setToday(String today) {
        data.put("today", today);
    }

    public void setToken(String token) {
        data.put("token", token);
    }

    public void setTopId(String topId) {
        data.put("topId", topId);
    }

    public void setType(String type) {
        data.put("type", type);
    }

    public void setWord(String word) {
        data.put("word", word);
    }

    /**
     * Returns the same map instance, not a copy. The caller's changes show up here, and later
     * setter calls change a map that was already handed out.
     */
    public Map<String, String> getData() {
        return data;
    }
}
