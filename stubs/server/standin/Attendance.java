// Part of the back-end stand-in (see AppServer): the sign-in (attendance) service on port 62202, whose reports are
// computed from the attendance records in the data (one per student and school day: normal, late or absence, with
// a time and a photo; card readers write them in the real world), and the teacher's class actions.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static standin.AppServer.num;
import static standin.AppServer.ok;
import static standin.AppServer.str;

class Attendance {
    private static final String DAY = "yyyy-MM-dd";

    static void register(AppServer s) {
        s.signAction("report/classroom/overview", form -> {
            String[] range = range(form.get("time_scope"), form.get("start_date"), form.get("end_date"));
            List<JsonObject> students = students(s, form.get("classroom_id"));
            int normal = 0, late = 0, absence = 0;
            for (JsonObject student : students) {
                for (JsonObject record : records(s, student, range)) {
                    switch (str(record, "status")) {
                        case "normal":
                            normal++;
                            break;
                        case "late":
                            late++;
                            break;
                        default:
                            absence++;
                    }
                }
            }
            JsonObject msg = new JsonObject();
            msg.addProperty("all_count", normal + late + absence);
            msg.addProperty("normal_count", normal);
            msg.addProperty("absence_count", absence);
            msg.addProperty("late_count", late);
            msg.addProperty("student_count", students.size());
            msg.addProperty("start_date", range[0]);
            msg.addProperty("end_date", "month".equals(form.get("time_scope")) ? range[1].substring(0, 7) : range[1]);
            return reply(msg);
        });
        s.signAction("report/classroom/day", form -> {
            String[] range = range("day", form.get("date"), "");
            JsonArray normal = new JsonArray(), late = new JsonArray(), absence = new JsonArray();
            List<JsonObject> students = students(s, form.get("classroom_id"));
            Map<JsonObject, List<JsonObject>> days = new IdentityHashMap<>();
            for (JsonObject student : students) {
                days.put(student, records(s, student, range));
            }
            // the app ranks the on-time students as listed: earliest sign-in first
            students.sort((a, b) -> Long.compare(firstTime(days.get(a)), firstTime(days.get(b))));
            for (JsonObject student : students) {
                List<JsonObject> records = days.get(student);
                JsonObject row = person(student);
                String status = records.isEmpty() ? "absence" : str(records.get(0), "status");
                if (status.equals("absence")) {
                    absence.add(row);
                    continue;
                }
                JsonArray list = new JsonArray();
                list.add(record(records.get(0)));
                row.add("records", list);
                (status.equals("normal") ? normal : late).add(row);
            }
            JsonObject msg = new JsonObject();
            msg.add("normalStudents", normal);
            msg.add("lateStudents", late);
            msg.add("absenceStudents", absence);
            return reply(msg);
        });
        s.signAction("report/classroom/custom", form -> {
            String[] range = range(form.get("time_scope"), form.get("start_date"), form.get("end_date"));
            JsonArray all = new JsonArray();
            for (JsonObject student : students(s, form.get("classroom_id"))) {
                JsonObject row = person(student);
                count(row, records(s, student, range));
                all.add(row);
            }
            JsonObject msg = new JsonObject();
            msg.add("allStudents", all);
            return reply(msg);
        });
        s.signAction("report/user", form -> {
            JsonObject student = s.user(Integer.parseInt(form.get("user_id")));
            if (student == null) {
                throw new AppServer.Refusal("没有这个学生");
            }
            String[] range = range("custom", form.get("start_date"), form.get("end_date"));
            List<JsonObject> records = records(s, student, range);
            JsonObject row = new JsonObject();
            row.addProperty("name", str(student, "name"));
            count(row, records);
            JsonArray list = new JsonArray();
            for (JsonObject record : records) {
                JsonObject day = new JsonObject();
                day.addProperty("signInStatus", str(record, "status"));
                day.addProperty("date", str(record, "date"));
                if (!str(record, "status").equals("absence")) {
                    day.add("record", record(record).get("record"));
                }
                list.add(day);
            }
            row.add("records", list);
            JsonObject msg = new JsonObject();
            msg.addProperty("startDate", range[0]);
            msg.addProperty("endDate", range[1]);
            msg.add("student", row);
            return reply(msg);
        });
        s.signAction("set_std_time", form -> {
            JsonObject teacher = s.user(Integer.parseInt(form.get("teacher_id")));
            if (teacher == null) {
                throw new AppServer.Refusal("没有这个老师");
            }
            for (String id : form.getOrDefault("classroom_ids", "").split(",")) {
                JsonObject bj = s.find("classes", "id", id);
                if (bj != null) {
                    bj.addProperty("signInTime", form.get("time"));
                }
            }
            return ok("err");
        });
        s.signAction("welcome", form -> {
            JsonObject teacher = s.caller(form);
            for (String id : form.getOrDefault("classIds", "").split(",")) {
                classOf(s, teacher, id).addProperty("welcome", form.get("type"));
            }
            return ok("error");
        });
        s.signAction("shangke", form -> {
            classOf(s, s.caller(form), form.get("classId")).addProperty("lesson", form.get("subject"));
            return ok("error");
        });
        s.signAction("xiake", form -> {
            classOf(s, s.caller(form), form.get("classId")).remove("lesson");
            return ok("error");
        });
        s.signAction("startExam", form -> {
            classOf(s, s.caller(form), form.get("classId")).addProperty("exam", true);
            return ok("error");
        });
        s.signAction("endExam", form -> {
            JsonObject bj = classOf(s, s.caller(form), form.get("classId"));
            if (!bj.has("exam")) {
                throw new AppServer.Refusal("该班级没有进行中的考试");
            }
            bj.remove("exam");
            return ok("error");
        });
    }

    /** The class, which must be one of the teacher's. */
    static JsonObject classOf(AppServer s, JsonObject teacher, String classId) {
        if (classId == null || !Account.array(teacher, "classIds").toString().matches(".*\\b" + classId + "\\b.*")) {
            throw new AppServer.Refusal("不是您的班级");
        }
        return s.find("classes", "id", classId);
    }

    private static JsonObject reply(JsonObject msg) {
        JsonObject reply = ok("err");
        reply.add("msg", msg);
        return reply;
    }

    private static JsonObject person(JsonObject student) {
        JsonObject row = new JsonObject();
        row.add("id", student.get("id"));
        row.addProperty("name", str(student, "name"));
        row.addProperty("avatar", str(student, "avatar") == null ? "" : str(student, "avatar"));
        return row;
    }

    private static JsonObject record(JsonObject record) {
        JsonObject inner = new JsonObject();
        inner.addProperty("timestamp", String.valueOf(record.get("time").getAsLong()));
        inner.addProperty("pictureAddr", str(record, "picture"));
        JsonObject row = new JsonObject();
        row.addProperty("date", str(record, "date"));
        row.add("record", inner);
        return row;
    }

    private static void count(JsonObject row, List<JsonObject> records) {
        int normal = 0, late = 0, absence = 0;
        for (JsonObject record : records) {
            String status = str(record, "status");
            if (status.equals("normal")) {
                normal++;
            } else if (status.equals("late")) {
                late++;
            } else {
                absence++;
            }
        }
        row.addProperty("normal", normal);
        row.addProperty("late", late);
        row.addProperty("absence", absence);
    }

    static List<JsonObject> students(AppServer s, String classId) {
        List<JsonObject> students = new ArrayList<>();
        for (JsonElement e : s.table("users")) {
            JsonObject user = e.getAsJsonObject();
            if (num(user, "userType") == 5 && String.valueOf(classId).equals(str(user, "classId"))) {
                students.add(user);
            }
        }
        return students;
    }

    /** The time of the first of a student's records, or Long.MAX_VALUE when there is none or it has no time. */
    private static long firstTime(List<JsonObject> records) {
        return records.isEmpty() || !records.get(0).has("time") ? Long.MAX_VALUE : records.get(0).get("time").getAsLong();
    }

    /** The student's records with a date in [range[0], range[1]], oldest first. */
    private static List<JsonObject> records(AppServer s, JsonObject student, String[] range) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : s.table("attendance")) {
            JsonObject record = e.getAsJsonObject();
            String date = str(record, "date");
            if (num(record, "userId") == num(student, "id") && date.compareTo(range[0]) >= 0 && date.compareTo(range[1]) <= 0) {
                records.add(record);
            }
        }
        records.sort((a, b) -> str(a, "date").compareTo(str(b, "date")));
        return records;
    }

    /**
     * The dates a report covers: a day (the start date, or else the end date, or else today), the week (Monday to
     * Sunday) around the end date unless both dates are given, the month of the dates given as "yyyy-MM", or the
     * given range (this month when a bound is missing).
     */
    static String[] range(String scope, String start, String end) {
        SimpleDateFormat day = new SimpleDateFormat(DAY, Locale.CHINA);
        String today = day.format(new Date());
        start = start == null ? "" : start;
        end = end == null ? "" : end;
        Calendar c = Calendar.getInstance();
        try {
            if ("day".equals(scope)) {
                String d = !start.isEmpty() ? start : !end.isEmpty() ? end : today;
                return new String[]{d, d};
            }
            if ("month".equals(scope)) {
                String month = start.length() == 7 ? start : end.length() >= 7 ? end.substring(0, 7) : today.substring(0, 7);
                c.setTime(new SimpleDateFormat("yyyy-MM", Locale.CHINA).parse(month));
                c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
                return new String[]{month + "-01", day.format(c.getTime())};
            }
            if ("week".equals(scope) && (start.isEmpty() || end.isEmpty())) {
                c.setTime(day.parse(end.isEmpty() ? today : end));
                c.setFirstDayOfWeek(Calendar.MONDAY);
                c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                String monday = day.format(c.getTime());
                c.add(Calendar.DAY_OF_MONTH, 6);
                return new String[]{monday, day.format(c.getTime())};
            }
            if (start.isEmpty() || end.isEmpty()) {
                return new String[]{today.substring(0, 8) + "01", today};
            }
            return new String[]{start, end};
        } catch (ParseException e) {
            throw new AppServer.Refusal("日期格式不对");
        }
    }
}
