/*
 * Asks a dispatch server over a blocking socket which storage server to use for a file. The
 * request carries the server group ID plus fields chosen by that ID. The reply is read in two
 * steps: first the fixed-size header, which gives the total length, then the body. The body holds
 * an error packet, a "no server" code and message, or a server's IP, port, storage group and
 * optional hash, which are copied into the caller's output objects.
 */
package com.calrinix.gcloud02.storageproxy;

public class CStorageProxyDis extends CSyncSocket {
	/**
	 * Byte count of the packet header, read on its own before the body.
	 */
	public int m_iHeaderSize;
	public int m_iDefBufSize;
	
	public CStorageProxyDis()
	{
		super();
		
		this.m_iHeaderSize = 11;
		this.m_iDefBufSize = 1024;
	}

	/**
	 * Returns 1 when a server is found; otherwise 0 or an error code from the server. Output
	 * arrays are written at index 0 only when non-null.
	 */
	public int SP_DIS_GetUsableServerIP(int dwServerGroupID, final DFileListKey pFLK, DDisInfo pOutDI, int[] piOutError, String[] pstrOutError, int dwCurFileGroupID)
	{
		int iResult = 0;
			
		try
		{
			DSocketBuffer sb = new DSocketBuffer(this.m_iDefBufSize, 1);
			sb.SetHeader(this.m_iDefBufSize, (short) 127, DPacket.MM, 0);

			// Server type 8 sends the content ID, type 7 the full file key, types 6 and 9 nothing more
			sb.SetInt(dwServerGroupID);
			if (8 == dwServerGroupID)
			{
				sb.SetString(pFLK.m_strContentID);

			}
			else
				if (7 == dwServerGroupID)
				{
					sb.SetString(pFLK.m_strOwnerCode);
					sb.SetString(pFLK.m_strFolderID);
					sb.SetString(pFLK.m_strCafeID);
					sb.SetString(pFLK.m_strBoardCategoryID);
					sb.SetString(pFLK.m_strBoardID);
					sb.SetString(pFLK.m_strDocID);
					sb.SetByte(pFLK.m_iContentType);
					sb.SetString(pFLK.m_strFileName);
					sb.SetInt64(pFLK.m_i64FileSize);
					sb.SetByte((byte)pFLK.m_iStorageType); 
					sb.SetInt(pFLK.m_iUpDownRule);
					sb.SetInt64(pFLK.m_i64TranByte);
					sb.SetString(pFLK.m_strHash);
					sb.SetInt(dwCurFileGroupID);
					sb.SetString(pFLK.m_strDestFolderPath);

				}
				else
					if (6 != dwServerGroupID && 9 != dwServerGroupID)
					{
						return 0;
					}
			// Runs after every field is appended, so the stored length covers the whole packet.
			sb.SetHeaderLength();
			int iSendCheck = this.Send(sb.GetBuffer(), sb.GetSetDataLength());
			if (iSendCheck > 0)
			{
				sb = new DSocketBuffer(this.m_iDefBufSize, 1);
				iSendCheck = this.Recv(sb.GetBuffer(), 0, m_iHeaderSize, 0, 0, 0);
				if (iSendCheck > 0)
				{
					DPacketHeader pktHeader = sb.GetHeader();
					// Example: a total of 40 bytes leaves 29 body bytes after the 11-byte header.
					int dwPktDataLength = pktHeader.m_dwBytesTotal - m_iHeaderSize;
					if (pktHeader.isValidMAN() == false)
					{
						return 0;
					}
					if (pktHeader.m_dwBytesTotal < m_iHeaderSize)
					{
						return 0;
					}
					sb.IncreaseSetOffset(m_iHeaderSize);
					// Grows the buffer to the full packet so the body can be received just after
					// the header bytes.
					sb.ReSize(pktHeader.m_dwBytesTotal);
					pktHeader = sb.GetHeader();
					if (dwPktDataLength > 0)
					{
						iSendCheck = this.Recv(sb.GetBuffer(), m_iHeaderSize, dwPktDataLength, 0, 0, 0);
						if (iSendCheck <= 0)
						{
							return iResult;
						}
						sb.IncreaseSetOffset(dwPktDataLength);
					}

					// Any reply marker other than MA carries an error packet, and its code becomes
					// the result.
					if (pktHeader.m_cMAN != DPacket.MA)
					{
						DPacketError pPacketError = sb.GetPacketError();
						iResult = pPacketError.m_iErrorCode;

					}
					else
					{
						int iUsableServerCount = sb.GetInt();
						// A count of zero means the body holds an error code and message instead
						// of server details.
						if (iUsableServerCount == 0)
						{
							iResult = sb.GetInt();
							String str = sb.GetString();

							if (piOutError != null)
							{
								piOutError[0] = iResult;
							}
							if (pstrOutError != null)
							{
								pstrOutError[0] = str;
							}

						}
						else
						{

							String strIP = sb.GetString();
							int iPort = sb.GetUShort();
							int iStorageID = sb.GetInt();
							String strHash = "";
							// The hash is read only when at least two bytes remain, so shorter
							// replies leave it empty.
							if(sb.GetGetRemainLength() >=2){
								strHash = sb.GetString();
							}
							if (pOutDI != null)
							{
								pOutDI.m_strServerIP = strIP;
								pOutDI.m_iServerPort = iPort;
								pOutDI.m_iStorageGroupID = iStorageID;
								pOutDI.m_strFileHash = strHash;
							}
							if (pFLK != null)
							{
								// Also copies the hash back into the caller's file key.
								pFLK.m_strHash = strHash;
							}
							iResult = 1;
						}

					}

				}
				else
				{
					String.format("Recv Error: %d", SOCKET_LAST_ERROR);
				}

			}
			else
			{
				String.format("Send Error: %d", SOCKET_LAST_ERROR);
			}
		}
		catch (DSocketBufferException e)
		{

			e.printStackTrace();
			// Buffer errors are printed and reported as 0.
			return 0;
		}

		return iResult;
	}
		
    
}
