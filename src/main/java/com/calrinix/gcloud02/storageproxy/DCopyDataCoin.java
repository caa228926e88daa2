/*
 * Holds one user's coin balances, as both doubles and ints, along with the state of a flat-limit
 * coin. It derives two figures from them: the total remaining coins and the bytes the flat-limit
 * balance still covers. The current coin type starts as COIN (1) and the copy type starts as ALL
 * (0).
 */
package com.calrinix.gcloud02.storageproxy;

public class DCopyDataCoin {
	
	
	public static final int COINCOPY_TYPE_ALL = 0;
	public static final int COINCOPY_TYPE_COIN = 1;
	public static final int COINCOPY_TYPE_FLATLIMIT = 3;
	
	public int m_iCurCoinType = COINCOPY_TYPE_COIN; // 1이면 일반코인, 3이면flatlimit
	
	public int m_iCoinCopyType = COINCOPY_TYPE_ALL;//	0 : all	1 : coin	3 : flatlimit  

	public int	m_iCoinCopyTypeEx;
	public double	m_dCoin;					//// 코인...
	public double	m_dCoinBonus;
	public int	m_iCoinCoin;					//// 코인...
	public int	m_iCoinBonus;
	public int	m_iCoinTotal;
	public int	m_iUserCode;
	public int	m_iPoint;
	public char	m_iDownloading;
	
	/**
	 * Returns the raw flat-limit id rather than a boolean.
	 */
	public long FlatLimitCoin_IsExist() {
		return 	m_i64FlatLimitCoinID;
	}
	public long 				m_i64FlatLimitCoinID;
	public double				m_dFlatLimitCoinKBPerCoin;
	public double				m_dFlatLimitCoinKRemainCoin;
	public int				m_iFlatLimitCoinKRemainCoin;
	
	
	public long 				m_i64RemainOtherFlatLimitByte;
	
	public byte				m_bFlatLimitCoinType;
	
	/**
	 * Sums only the double fields; the int coin fields are not used.
	 */
	public double GetRemainCoinTotalDouble()
	{
		return m_dCoin + m_dCoinBonus;
	}
	
	
	
	
	/**
	 * Converts the remaining flat-limit coins to bytes as coins times KB per coin times 1024. For
	 * example, 10 coins at 2.5 KB each with no override gives 25600.0.
	 */
	public double FlatLimitCoin_GetUsableCapacity(double dKBPerCoinReDefine) 
	{
		// a non-positive override falls back to the stored KB per coin
		double dKBPerCoinValue = dKBPerCoinReDefine <= 0 ? m_dFlatLimitCoinKBPerCoin : dKBPerCoinReDefine;
		
		///코인당KB * 잔여코인을 byte로 환산
		double i64ByteRemain = m_dFlatLimitCoinKRemainCoin * dKBPerCoinValue * 1024.0d;
		return i64ByteRemain;
	}
	
}
