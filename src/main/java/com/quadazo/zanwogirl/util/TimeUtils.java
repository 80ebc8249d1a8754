/*
 * Date and time helpers: a star sign from a month-day number, today's local midnight in epoch
 * milliseconds, a relative "time ago" label, mm:ss text from milliseconds or seconds, and the
 * current epoch milliseconds as a string. The methods are static and independent of each other,
 * except that both mm:ss converters pad through getNum.
 */
package com.quadazo.zanwogirl.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *
 * description：时间转换等工具方法
 */
public class TimeUtils {
    /**
     * 通过日期算星座
     */
    public static String xingzuo(String mealDateArray){
        // Expects month*100+day, so "0315" or "315" parses to 315 and gives 双鱼座; non-numeric input
        // throws NumberFormatException.
        int data= Integer.parseInt(mealDateArray);
        String signName = new String("水瓶座");  //水瓶座

        if((data >= 120 && data <= 218)){
            signName = new String("水瓶座");
        } else if ((data >= 219) && (data <= 320)){
            signName = new String("双鱼座");
        } else if ((data >= 321) && (data <= 420)){
            signName =new String("白羊座");
        } else if ((data >= 421) && (data <= 520)){
            signName =new String("金牛座");
        } else if ((data >= 521) && (data <= 621)){
            signName =new String("双子座");
        } else if ((data >= 622) && (data <= 722)){
            signName =new String("巨蟹座");
        } else if ((data >= 723) && (data <= 822)){
            signName =new String("狮子座");
        } else if ((data >= 823) && (data <= 922)){
            signName =new String("处女座");
        } else if ((data >= 923) && (data <= 1022)){
            signName =new String("天秤座");
        } else if ((data >= 1023) && (data <= 1121)){
            signName =new String("天蝎座");
        } else if ((data >= 1122) && (data <= 1221)){
            signName =new String("射手座");
        } else {
            // Everything outside the listed ranges ends here: 1222–1231 and 101–119, and also
            // values that are not dates, such as 0.
            signName =new String("魔蝎座");
        }
        return  signName;


    }
    /*
     * 返回今天零点的时间戳
     */
    public static long ma(){


        // Formatting to yyyy-MM-dd and parsing it back drops the time of day, which gives midnight
        // in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String str = sdf.format(new Date(System.currentTimeMillis()));
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //输入当前时间，并返回时间戳
        long timeStemp = date.getTime();


        return  timeStemp;
    }
    /**
     * 计算time与当前时间差， 大于1天显示 日期
     * @param time
     * @return
     */
    public static String displaytime(Date time) {
        long currTime = System.currentTimeMillis();
        long time2 = time.getTime();
        long dValue = currTime - time2;
        int minute = 1000 * 60;


        String rs = "";
        // Minutes are truncated. For example, 90 s gives m=1, which shows
        // "1分钟前".
        int m = (int) (dValue / minute);
        if (m < 60) {
            // A time up to a minute in the future also truncates to 0 and shows 刚刚.
            if (m == 0) {
                rs = "刚刚";
            } else {
                rs = m + "分钟前";
            }
        } else if (m >= 60 && m < 1440) {
            // From 60 to 1439 minutes. For example, 150 min gives h=2, which shows "2小时前".
            int h = m / 60;
            rs = h + "小时前";

        }else{
            // From 1440 minutes, one day, on, the label comes from StringUtils.formatDate.
            rs=  StringUtils.formatDate(time);
        }

        return rs;
    }
    /**
     * 把毫秒转化成：01:50这样的形式
     * @param millisencond 毫秒
     * @return
     */
    public static String convertMilliSecondToMinute2(int millisencond)
    {
        int Minute = 60 * 1000;

        // 110000 ms gives minutes 1 and seconds 50, so "01:50"; minutes never roll into hours, so
        // 3600000 gives "60:00".
        int minutes = millisencond / Minute;
        int sencond = (millisencond - minutes * Minute) / 1000;
        return getNum(minutes) + ":" + getNum(sencond);
    }
    /**
     * 把秒转化成：01:50这样的形式
     * @param seconds 秒
     * @return
     */
    public static String convertSecondToMinute2(int seconds)
    {
        int Minute = 60 ;

        // 125 s gives minutes 2 and mSecond 5, so "02:05".
        int minutes = seconds / Minute;
        int mSecond = seconds - minutes * Minute;
        return getNum(minutes) + ":" + getNum(mSecond);
    }
    public static String getNum(int num)
    {

        // Only values below 10 get one leading zero; 100 stays "100".
        return num >= 10 ? "" + num : "0" + num;
    }

    public static String getTimestamp() {
        // Gives the current epoch milliseconds as a decimal string.
        Timestamp ts = new Timestamp(System.currentTimeMillis());
        return String.valueOf(ts.getTime());
    }

}
