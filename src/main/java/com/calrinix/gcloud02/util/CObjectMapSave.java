/*
 * Keeps a map of arbitrary key/value objects in memory and saves it to one file with Java
 * serialization. The constructor builds the file path under the app's current directory, stores
 * the expected version, and loads the file at once. A new instance therefore starts with whatever
 * an earlier save left, but only if the stored version matches. Insert and clear can write the
 * whole map back through List_Save. The file holds the version int, a zero int, the entry count
 * int, and then the serialized map.
 */
package com.calrinix.gcloud02.util;

import com.calrinix.gcloud02.theApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public class CObjectMapSave {

    int m_iCreated;
    public String LIST_SAVEFULLFILENAME = "";
    public int m_iVersion = 0;
    public HashMap<Object, Object> m_mapSaveList = new HashMap<Object, Object>();
    /////////////////////////////////////////////////////////////////////////
    //// 리스트 맵.
    /////////////////////////////////////////////////////////////////////////
    public void List_Insert(Object objKey, Object objValue, int bSave)
    {
        if(m_mapSaveList.containsKey(objKey))
            m_mapSaveList.remove(objKey);
        m_mapSaveList.put(objKey, objValue);
        // Any positive bSave rewrites the entire file, so a batch of inserts is cheaper with 0 on
        // each call and one List_Save at the end.
        if(bSave > 0)
            List_Save();
    }
    public void List_Clear(int bSave)
    {
        m_mapSaveList.clear();
        if(bSave > 0)
            List_Save();
    }
    public Object List_GetValue(Object objKey)
    {
        // Null is returned both for a missing key and for a key stored with a null value;
        // List_IsExistKey tells the two apart.
        if(m_mapSaveList.containsKey(objKey) == false)
            return null;
        return m_mapSaveList.get(objKey);
    }
    public boolean List_IsExistKey(Object objKey)
    {
        if(m_mapSaveList.containsKey(objKey))
            return true;
        return false;
    }
    public int List_GetSize()
    {
        int iSize = (m_mapSaveList == null) ? 0 : m_mapSaveList.size();
        return iSize;
    }
    public int List_Save()
    {
        String strFileName = LIST_SAVEFULLFILENAME;
        File   file;
        FileOutputStream fileOut = null;
        ObjectOutputStream objOut = null;

        file = new File(strFileName);

        try {
            fileOut = new FileOutputStream(file);
            objOut = new ObjectOutputStream(fileOut);
            // The order written here (version, zero, count, map) must match the reads in
            // List_Saved_Load, which expects the same three ints before the map.
            objOut.writeInt(m_iVersion);
            objOut.writeInt(0);

            int iTotalSize = m_mapSaveList.size();
            objOut.writeInt(iTotalSize);

            objOut.writeObject(m_mapSaveList);

            objOut.flush();
            fileOut.flush();

            objOut.close();
            objOut = null;

            fileOut.close();
            fileOut = null;

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // write errors are ignored
        } finally {
            try {
                if (objOut != null)
                    objOut.close();
                if (fileOut != null)
                    fileOut.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The result is 1 whether or not the write succeeded; failures are only printed or
        // swallowed.
        return 1;
    }
    public int List_Saved_Load()
    {
        // The map is cleared first, so any early return or read failure below leaves the instance
        // empty.
        m_mapSaveList.clear();
        String strFileName = LIST_SAVEFULLFILENAME;
        File   file;
        FileInputStream fileIn = null;
        ObjectInputStream objIn = null;

        file = new File(strFileName);

        try {
            fileIn = new FileInputStream(file);

            objIn = new ObjectInputStream(fileIn);
            int iVersion = objIn.readInt();

            // A stored version of zero or less is treated as an older layout and skipped,
            // returning 0.
            if(iVersion <= 0) // 형식이 바뀐 노드는 무시한다.
            {
                objIn.close();
                objIn = null;
                return 0;
            }
            // A positive but different version is also rejected; for example, a file saved with
            // version 2 read by an instance built with version 3 yields an empty map and 0.
            if(iVersion != m_iVersion)
            {
                objIn.close();
                objIn = null;
                return 0;
            }

            // These two ints are read only to move the stream past them to the serialized map.
            int iArray = objIn.readInt();
            int iTotalSize = objIn.readInt();

            try {
                // This replaces the map object itself with the deserialized instance.
                m_mapSaveList = (HashMap<Object,Object>) objIn.readObject();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }

            objIn.close();
            objIn = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            // read errors are ignored
        } finally {
            try {
                if (objIn != null)
                    objIn.close();
                if (fileIn != null)
                    fileIn.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    public CObjectMapSave(int iVersion, String strFileName)
    {
        // theApp.m_Setting must already be set up before any instance is built, since the path and
        // the first load depend on it.
        LIST_SAVEFULLFILENAME = theApp.m_Setting.m_strAppCurrentDirectory + "/" + strFileName;
        m_iVersion = iVersion;
        List_Saved_Load();
    }
}
