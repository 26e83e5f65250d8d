/*
 * Keeps four token lists (Info, Dtlist, Dplist, Rplist) on top of the BaseLinkitAttr state and
 * fills them from key/value pairs. setKeyInfos turns the key into a KeyName, splits the value on
 * single spaces and replaces the matching list; an alias value goes to setAlias instead. reset
 * empties all four lists before the base reset runs. The getters hand out the live lists, so
 * callers see later updates and can change them.
 */
package com.dordatia.operator.util.linkitanalysis.system;

import android.text.TextUtils;

import com.dordatia.operator.util.linkitanalysis.BaseLinkitAttr;

import java.util.ArrayList;
import java.util.List;

public class SystemKey extends BaseLinkitAttr {

    List<String> Info = new ArrayList<>();
    List<String> Dtlist= new ArrayList<>();
    List<String> Dplist= new ArrayList<>();
    List<String> Rplist= new ArrayList<>();

    @Override
    public void reset() {
        Info.clear();
        Dtlist.clear();
        Dplist.clear();
        Rplist.clear();
        super.reset();
    }


    public enum KeyName{
        Info,
        Dtlist, //1
        Dplist ,//父位 2
        Rplist ,//中继位 3

        alias,
        bootVer,

    }

    public enum KeyForGet{
        Info,
        Dtlist, //1
        Dplist ,//父位 2
        Rplist ,//中继位 3

        alias,
        bootVer,

    }

    public List<String> getInfo() {
        return Info;
    }

    public List<String> getDtlist() {
        return Dtlist;
    }

    public List<String> getDplist() {
        return Dplist;
    }

    public List<String> getRplist() {
        return Rplist;
    }

    /**
     * Builds a new list on each call holding the KeyForGet constant names in declaration order:
     * Info, Dtlist, Dplist, Rplist, alias, bootVer.
     */
    public List<String> getAllAttrs() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i<KeyForGet.values().length;i++)
        {
            list.add(KeyForGet.values()[i].name());
        }

        return list;
    }

    public void setKeyInfos(String key,String value)
    {
        if (TextUtils.isEmpty(key)||TextUtils.isEmpty(value))
        {
            return;
        }
        // valueOf throws IllegalArgumentException for any key that is not exactly a KeyName
        // constant name, and the match is case-sensitive. bootVer passes this step but matches no
        // case below, so nothing is stored for it.
        KeyName keyName = KeyName.valueOf(key);
        String[] strArray;
        switch (keyName)
        {
            case Info:
                Info.clear();
                // Splitting on one space keeps empty tokens where spaces are doubled, so "a  b"
                // gives a, "" and b. Trailing spaces are dropped.
                strArray = value.split(" ");
                for (int i = 0; i<strArray.length; i++)
                {
                    Info.add(strArray[i]);
                }
                break;
            case Dtlist:
                Dtlist.clear();
                strArray = value.split(" ");
                for (int i = 0; i<strArray.length; i++)
                {
                    Dtlist.add(strArray[i]);
                }
                break;
            case Dplist:
                Dplist.clear();
                strArray = value.split(" ");
                for (int i = 0; i<strArray.length; i++)
                {
                    Dplist.add(strArray[i]);
                }
                break;
            case Rplist:
                Rplist.clear();
                strArray = value.split(" ");
                for (int i = 0; i<strArray.length; i++)
                {
                    Rplist.add(strArray[i]);
                }
                break;
            case alias:
                setAlias(value);
                break;
        }
    }
}
