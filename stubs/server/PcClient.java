// Stand-in for the PC program of "PC connect", which can't be had: it logs in to the phone's own
// server (CServerConGCloud, port 33200-33229, on while Settings' PC connect is on) with its AES
// password (as CCryptoBS2: key = the password's bytes padded to 16, AES/ECB/PKCS5(=7), Base64)
// and sends the requests the phone serves: 15100 list ("::SDCARD" = external storage),
// 10020/10041/10040/10030 download, 10050/10070/10060 upload, 3001 make folder, 3004/3104 rename
// folder/file, 3002/3103 delete folder/file, 3005/3105 copy or move folder/file (15161 asks what
// to do with existing files). Wire format as StubServers (whose Pkt and Out it uses).
// Command line (after a test build): java -cp BUILD/test-classes stubs.PcClient HOST PORT USER PASSWORD
//   list PATH | mkdir PATH NAME | ren[dir] PATH NAME NEWNAME | del[dir] PATH NAME
//   get PATH NAME LOCALFILE | put PATH LOCALFILE | copy[dir]/move[dir] PATH NAME DESTPATH
package stubs;

import java.io.*;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.*;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class PcClient implements Closeable {
	final Socket m_Socket; final DataInputStream m_in; final OutputStream m_out;
	int m_iKey, m_iId; char m_cMan;
	/** The phone's absolute path of the last listed folder, and its storage use/total when asked. */
	public String m_strPathRes; public long m_lCapUse, m_lCapTotal;

	public PcClient(String strHost, int iPort) throws IOException {
		m_Socket = new Socket(strHost, iPort);
		m_Socket.setSoTimeout(20000);
		m_in = new DataInputStream(new BufferedInputStream(m_Socket.getInputStream()));
		m_out = m_Socket.getOutputStream();
	}

	public void close() throws IOException { m_Socket.close(); }

	StubServers.Out M(int id) { return new StubServers.Out(id, 'M', ++m_iKey); }

	void Send(StubServers.Out o) throws IOException { m_out.write(o.Done(true)); m_out.flush(); }

	/** The next packet with one of these ids (others, e.g. 3301 capacity or copy progress, are skipped). */
	StubServers.Pkt Wait(int... ids) throws IOException {
		while (true) {
			byte[] h = new byte[11];
			m_in.readFully(h);
			StubServers.Pkt ph = new StubServers.Pkt(h);
			int total = ph.I();
			m_iId = ph.H() & 0xFFFF; m_cMan = (char) ph.B(); ph.I();
			byte[] body = new byte[total - 11];
			m_in.readFully(body);
			for (int id : ids) if (id == m_iId) return new StubServers.Pkt(body);
		}
	}

	/** 37; false when the phone closes the connection (wrong user or password). */
	public boolean Login(String strUserID, String strPwd) throws Exception {
		Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
		c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(strPwd.getBytes(StandardCharsets.UTF_8), 16), "AES"));
		String strEnc = Base64.getEncoder().encodeToString(c.doFinal(strPwd.getBytes(StandardCharsets.UTF_8)));
		Send(M(37).S("").S(strUserID).S(strEnc).B(1).B(1).I(10).I(1).I(1).I(1).B(0));
		try { Wait(37); return true; } catch (EOFException e) { return false; }
	}

	/** 15100: name → size of the folder's entries, folders as "name/"; sets m_strPathRes. */
	public Map<String, Long> List(String strPath) throws IOException {
		Send(M(15100).S("k").S(strPath).B(1).B(1));
		StubServers.Pkt p = Wait(15100);
		p.I(); p.S(); p.S(); p.S(); m_strPathRes = p.S(); p.B();
		int n = p.I();
		StubServers.Pkt e = new StubServers.Pkt(p.BA());
		Map<String, Long> map = new TreeMap<String, Long>();
		for (int i = 0; i < n; i++) {
			int t = e.H(); String s = e.S(); long l = e.L(); e.S();
			map.put(t == 1 ? s + "/" : s, l);
		}
		p.B(); m_lCapUse = p.L(); m_lCapTotal = p.L();
		return map;
	}

	/** 3001 (the path may be "::SDCARD"); the result code. */
	public int MakeFolder(String strPath, String strName) throws IOException {
		Send(M(3001).S(strPath).S(strName).S("k"));
		return Wait(3001).I();
	}

	/** 3004 folder / 3104 file. */
	public int Rename(boolean bFolder, String strPath, String strName, String strNewName) throws IOException {
		int id = bFolder ? 3004 : 3104;
		Send(M(id).S(strPath).S(strName).S("k").B(1).S(strNewName));
		return Wait(id).I();
	}

	/** 3002 folder / 3103 file. */
	public int Delete(boolean bFolder, String strPath, String strName) throws IOException {
		StubServers.Out o = M(bFolder ? 3002 : 3103).S(strPath).S(strName);
		Send(bFolder ? o.S("k") : o.I(1).S("k"));
		return Wait(bFolder ? 3002 : 3103).I();
	}

	/** 3005 folder / 3105 file into strDestPath; iExistRule (5 overwrite, 9 skip) answers 15161 when the target exists; a failed capacity count (15151) ends it. */
	public int Copy(boolean bFolder, String strPath, String strName, String strDestPath, boolean bMove, int iExistRule) throws IOException {
		int id = bFolder ? 3005 : 3105;
		Send(M(id).S("k1").S("k2").I(5).S(strPath).S(strName).I(0).I(0).S(strDestPath).I(0).I(0).B(bMove ? 1 : 0));
		while (true) {
			StubServers.Pkt p = Wait(id, 15151, 15160, 15161);
			if (m_iId == 15151) { int e = p.I(); if (e <= 0) return e; continue; }
			if (m_iId != 15161) return p.I();
			int n = p.I();
			StubServers.Pkt e = new StubServers.Pkt(p.BA());
			StubServers.Out o = M(15161).S("k1").I(n);
			for (int i = 0; i < n; i++) {
				o.B(e.B()).S(e.S()).S(e.S()).B(iExistRule);
				e.S(); e.L(); e.S(); e.L();
			}
			Send(o);
		}
	}

	/** 10020, 10041 (from lOffset), 10040 per block until 10030; after iMaxBlocks blocks it cancels (10030). Null when refused. */
	public byte[] Download(String strPath, String strName, long lOffset, int iMaxBlocks) throws IOException {
		Send(M(10020).S(strPath).S(strName).B(1).B(0).H(7000));
		Wait(10020);
		if (m_cMan != 'A') return null;
		if (lOffset > 0) Send(M(10041).L(lOffset));
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		for (int i = 0; ; i++) {
			if (i == iMaxBlocks) { Send(M(10030).I(1)); break; }
			Send(M(10040));
			StubServers.Pkt p = Wait(10040, 10030);
			if (m_iId == 10030) break;
			b.write(p.a, 1, p.a.length - 2);
		}
		return b.toByteArray();
	}

	/** 10050 (iRule 7000 new, 7001 overwrite, 7002 resume), 10070 blocks (every 4th acked), 10060; -1 when it exists (7000). */
	public int Upload(String strPath, String strName, byte[] data, int iRule) throws IOException {
		Send(M(10050).S(strPath).B(1).B(0).S(strName).L(data.length).I(iRule));
		StubServers.Pkt p = Wait(10050);
		int r = p.I();
		if (r != 1) return r;
		for (int off = (int) p.L(), i = 1; off < data.length; off += 65536, i++) {
			Send(M(10070).B(i % 4 == 0 ? 1 : 0).Raw(Arrays.copyOfRange(data, off, Math.min(data.length, off + 65536)), Math.min(65536, data.length - off)));
			if (i % 4 == 0) Wait(10070);
		}
		Send(M(10060).I(0));
		return Wait(10060).I();
	}

	/** The phone's 15899 (its server stops): the message shown. */
	public String WaitShutdown() throws IOException {
		StubServers.Pkt p = Wait(15899);
		p.I();
		return p.S();
	}

	public static void main(String[] a) throws Exception {
		try (PcClient pc = new PcClient(a[0], Integer.parseInt(a[1]))) {
			if (!pc.Login(a[2], a[3])) { System.out.println("login refused"); return; }
			String c = a[4];
			boolean bDir = c.endsWith("dir");
			Object r;
			if (c.equals("list")) r = pc.List(a[5]) + " in " + pc.m_strPathRes + ", used " + pc.m_lCapUse + " of " + pc.m_lCapTotal;
			else if (c.equals("mkdir")) r = pc.MakeFolder(a[5], a[6]);
			else if (c.startsWith("ren")) r = pc.Rename(bDir, a[5], a[6], a[7]);
			else if (c.startsWith("del")) r = pc.Delete(bDir, a[5], a[6]);
			else if (c.startsWith("copy") || c.startsWith("move")) r = pc.Copy(bDir, a[5], a[6], a[7], c.startsWith("move"), 5);
			else if (c.equals("get")) {
				byte[] d = pc.Download(a[5], a[6], 0, -1);
				if (d != null) java.nio.file.Files.write(new File(a[7]).toPath(), d);
				r = d == null ? "refused" : d.length + " bytes";
			} else if (c.equals("put")) {
				File f = new File(a[6]);
				r = pc.Upload(a[5], f.getName(), java.nio.file.Files.readAllBytes(f.toPath()), 7000);
			} else r = "unknown command " + c;
			System.out.println(r);
		}
	}
}
