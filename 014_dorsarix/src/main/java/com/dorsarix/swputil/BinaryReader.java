/*
 * Reads big-endian integers and zero-terminated strings from a byte array with a moving cursor.
 * getNeedSize walks a fixed header layout to compute a required size.
 */
package com.dorsarix.swputil;

public class BinaryReader 
{
	int m_binPos = 0;
	int m_sizeBin = 0;
	byte[] m_pBin = null;

	public BinaryReader(byte[] pBin) {
		m_binPos = 0;
		m_pBin = pBin;
		m_sizeBin = pBin.length;
	}

	
	/**
	 * Returns the position just past the terminator. Without a terminator the cursor ends at
	 * length + 1.
	 */
	public int read_cstring() {
		int nRet = m_binPos;
		for ( int i = m_binPos; i < m_sizeBin; ++i ) {
			if ( m_pBin[i] == 0 )
				break;
			++m_binPos;
		}
		++m_binPos;
		nRet = m_binPos;
		return nRet;
	}
	
	//前进 readSize 个字节
	private int read(int readSize)
	{
		m_binPos += readSize;
		return m_binPos;
	}	
	
	//取一个4字节的int（大端序）
	public int read_uint() {
		int nRet = -1;
		{
			int i = m_binPos;
			int iToBeb = 3;
			int iOutcome = 0;
			for ( i = m_binPos; i < m_binPos + 4; ++i, --iToBeb ) {
				byte bLoop = m_pBin[i];
				iOutcome += (bLoop & 0xff) << (8 * iToBeb);
			}
			m_binPos += 4;
			nRet = iOutcome;
		}
		return nRet;
	}
	
	public int getCurrentPos(){
		return this.m_binPos;
	}

	/**
	 * Starts at the current cursor and moves it.
	 */
	public int getNeedSize() {
		int nRet = 0;
		// read version name
		int nTemp = 0;
		read_cstring();

		int format_version = read_uint();
		read_cstring();
		read_cstring();

		nTemp = read_uint();
		nTemp = read_uint();

		int ciblock_size = read_uint();
		nTemp =read_uint();

		int flags = read_uint();

		if ( format_version >= 7 ) {
			// ALIGN 0x10
			int pos = m_binPos;
			// Pads to 16: position 45 has mod 13, so it moves to 48.
			int mod = pos % 16;
			if ( mod != 0 )
			{
				m_binPos += 16 - mod;
			}
		}
		
		int ciblockNeedSize = m_binPos + ciblock_size;
		//效验块可能是16的倍数。需要加到可以被16整除
		if ( format_version >= 7 ) {
			if ( flags == 0x243 && ( ciblockNeedSize % 16 != 0 ) ) {
				// Rounds up: 100 becomes 112. The final result then adds 0x1000.
				ciblockNeedSize = ( ciblockNeedSize - ciblockNeedSize % 16 ) + 16;
			}
		}
		return ciblockNeedSize + 0x1000;
	}
}
