package com.galnemex.tools.text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Random;
import java.util.StringTokenizer;

/*
This class reads comment- and empty lines-filtered single lines from a text file and gives access
to this lines divided into "line token" arrays.

Optionally, the file input data can be read cyclically: after all lines have been read, reading
starts again with the first line. Optionally, the order of the lines can be randomized; in cyclic
mode the lines are randomized again at the start of each cycle.
*/
public class InputFileLineTokenValueExtractor {
	
	/**
	 * randomValue is the sort key used when shuffling; it is overwritten at each shuffle.
	 */
	private class Line {
		private int lineNumber;
		private String lineText;
		private double randomValue;
		Line(int lineNumber, String lineText) {
			this.lineNumber = lineNumber;
			this.lineText = lineText;
		}
		int getLineNumber() {
			return this.lineNumber;
		}
		String getLineText() {
			return this.lineText;
		}
		void setRandomValue(double randomValue) {
			this.randomValue = randomValue;
		}
		double getRandomValue() {
			return this.randomValue;
		}
	}
	
	private File f;
	private Random random = null;
	private Charset charset = StandardCharsets.UTF_8;
	public static final String DEFAULT_COMMENT_TAG = "#";
	private String commentTag = DEFAULT_COMMENT_TAG;
	public static final String DEFAULT_TOKEN_DELIMITER = ",";
	private String tokenDelimiter = DEFAULT_TOKEN_DELIMITER;
	private boolean cyclicRead = false;
	private boolean randomizeLines = false;
	boolean trimExtractedValues = false;
	boolean removeDoubleQuotes = false;
	
	/**
	 * Null until readFile() runs; getNextLine() and dumpLines() throw before that.
	 */
	private volatile ArrayList<Line> workingLinesList;
	private volatile int workingLineCounter = -1;
	
	
	public InputFileLineTokenValueExtractor(File f) throws IOException {
		if (! f.exists()) {
			throw new IOException ("File " + f.getPath() + " not exists");
		}
		if (! f.canRead()) {
			throw new IOException ("No Read Access to File " + f.getPath());
		}
		if (f.isDirectory()) {
			throw new IOException ("File " + f.getPath() + " is a Directory");
		}
		this.f = f;
	}
	
	public void setCharset(Charset charset) {
		this.charset = charset;
	}
	
	public void setCommentTag(String commentTag) {
		this.commentTag = commentTag;
	}
	
	public void setTokenDelimiter(String tokenDelimiter) {
		this.tokenDelimiter = tokenDelimiter;
	}
	
	public void setCyclicRead(boolean cyclicRead) {
		this.cyclicRead = cyclicRead;
	}
	
	/**
	 * Also creates the Random; randomizeWorkingLines relies on this, so the flag must be set
	 * through this setter.
	 */
	public void setRandomizeLines(boolean randomizeLines) {
		this.randomizeLines = randomizeLines;
		this.random = new Random ();
	}
	
	public void setTrimExtractedValues(boolean trimExtractedValues) {
		this.trimExtractedValues = trimExtractedValues;
	}
	
	public void setRemoveDoubleQuotes(boolean removeDoubleQuotes) {
		this.removeDoubleQuotes = removeDoubleQuotes;
	}
	
	public void readFile() throws IOException {
		this.workingLinesList = new ArrayList<Line> ();
		BufferedReader br = null;
		try {
			br = new BufferedReader (new InputStreamReader(new FileInputStream(this.f), this.charset));
			
			int lineNumber = 0;			
			String line = br.readLine();
			while (line != null) {
				lineNumber++;
				
				// A null comment tag disables comment stripping. Everything from the first tag on
				// is dropped, even inside quoted values.
				if (this.commentTag != null) {
					int commentIndex = line.indexOf(this.commentTag);
					if (commentIndex != -1) {
						//@strip comment part
						line = line.substring(0, commentIndex);
					}
				}
				
				// Blank lines and lines that held only a comment are skipped but still advance
				// lineNumber, so reported numbers match the file.
				if (line.trim().length() == 0) {
					line = br.readLine();
					continue;
				}
				
				this.workingLinesList.add(new Line (lineNumber, line));
				line = br.readLine();
			}
			
			if (this.randomizeLines) {
				randomizeWorkingLines();
			}
			
		} finally {
			if (br != null) {
				br.close();
			}
		}
	}
	
	private void randomizeWorkingLines() {
		for (Line _line : this.workingLinesList) {
			_line.setRandomValue(this.random.nextDouble());
		}
		// Sorting by fresh random doubles shuffles the list in place.
		this.workingLinesList.sort(randomComparator);
	}
	
	private static Comparator<Line> randomComparator = new Comparator<Line> () {
		@Override
		public int compare(Line l1, Line l2){
			return Double.compare(l1.getRandomValue(), l2.getRandomValue());
		}
	};
	
	private Line getNextLine() {
		//@dynamic line counter yields a correct cyclic iteration (in opposition to one-way-iterators WHILE(foo.hasNext())
		//@synchronized is for multiple worker threads reading data from the same shared input source
		synchronized (this.workingLinesList) {
			this.workingLineCounter++;
			// Non-cyclic mode keeps returning null once exhausted, since the counter keeps
			// growing; cyclic mode restarts at index 0 and reshuffles first.
			if (this.workingLineCounter >= this.workingLinesList.size()) {
				if (! this.cyclicRead) {
					return null;
				}
				this.workingLineCounter = 0;
				if (this.randomizeLines) {
					randomizeWorkingLines();
				}
			}
			return this.workingLinesList.get(this.workingLineCounter);
		}
	}
	
	//@synchronized is for multiple worker threads reading data from the same shared input source (resolved in method: getNextLine())
	public String[] getNextLineTokens() {
		final Line line = getNextLine();
		if (line == null) {
			return null;
		}
		ArrayList<String> tokenList = new ArrayList<String> ();
		// StringTokenizer merges adjacent delimiters, so empty fields such as "a,,b" are dropped,
		// not returned as "".
		StringTokenizer strtok = new StringTokenizer (line.getLineText(), this.tokenDelimiter);
		while (strtok.hasMoreTokens()) {
			String token = strtok.nextToken();
			if (this.trimExtractedValues) {
				token = token.trim();
			}
			if (this.removeDoubleQuotes) {
				// The token must be at least 2 chars, so a lone quote is not stripped to an empty
				// string.
				if (token.length() >= 2) {
					if (token.startsWith("\"") && token.endsWith("\"")) {
						token = token.substring(1, token.length()-1);
					}
				}
			}
			tokenList.add(token);
		}
		return tokenList.toArray(new String[0]);
	}
	
	public void dumpLines() {
		System.out.println ("--- vvv --- " + this.f.getName() + " --- vvv ---");
		for (Line line : this.workingLinesList) {
			System.out.println("[" + line.getLineNumber() + "]: " + line.getLineText());
		}
		System.out.println ("--- ^^^ --- " + this.f.getName() + " --- ^^^ ---");
	}
}
