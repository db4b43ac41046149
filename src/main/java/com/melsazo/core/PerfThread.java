/*
 * Measures how a fixed search benchmark's throughput scales with thread count in order to choose a
 * "CPU" setting. Each PerfThread builds job fresh boards, initializes them and runs speedAnalyser
 * at its depth. The xNT helpers start N such threads at depth 4 with one job each, then join them
 * all before returning. testCPU runs these helpers with doubling thread counts, turns the time
 * reported by Clock into a speed, and stops at the first count that does not beat the best speed
 * so far by the GAIN factor.
 */
package com.melsazo.core;

/*
 * MAIN PART OF AUTOTUNE
 */
public class PerfThread extends Thread {
	
	int depth, job;
	/**
	 * Required speed ratio: a larger thread count is kept only if its speed exceeds the best speed
	 * so far times 1.3.
	 */
	static double GAIN = 1.3;
	/**
	 * Work units credited per depth-4 thread when testCPU computes speed; the credit is multiplied
	 * by the number of threads run.
	 */
	static int T4 = 206603;
	static int T5 = 5072212;
		
	public PerfThread(int d, int j)  {
		
		super();
		// depth is passed to speedAnalyser, and job is how many boards this thread processes one
		// after another.
		depth = d; job = j;
		/** Raise the priority of the thread that creates this PerfThread */
		Thread.currentThread().setPriority(Thread.MAX_PRIORITY);
	}

	@Override
	public void run() {
		
		// A job of zero gives an empty array, so run does nothing.
		Board b[] = new Board[job];
		
		for(int i=0; i<job; i++) { b[i] = new Board();}
		for(int i=0; i<job; i++) b[i].initBoard(); 
		// Boards are analysed in sequence within this one thread, so a thread's work grows
		// linearly with job.
		for(int i=0; i<job; i++) b[i].speedAnalyser(depth);
	};

	void wait4me() {
		
		try {
				// If interrupted, the exception is swallowed and the method returns without
				// waiting further, so the caller may continue while this thread still runs.
				join();
			} 
		catch (InterruptedException e) {
			}
	}

    static void x1T()  {

		PerfThread p114 = new PerfThread(4, 1);
		p114.start(); 
		p114.wait4me();
	}
	
    static void x2T()  {	

		PerfThread p214a = new PerfThread(4, 1);
		PerfThread p214b = new PerfThread(4, 1);
		p214a.start(); p214b.start(); 
		p214a.wait4me(); p214b.wait4me();
	}
	
    static void x4T()  {
	
		PerfThread p414a = new PerfThread(4, 1);
		PerfThread p414b = new PerfThread(4, 1);
		PerfThread p414c = new PerfThread(4, 1);
		PerfThread p414d = new PerfThread(4, 1);
		// All threads are started before any is joined, so they run concurrently; joining them in
		// order still waits for the slowest one.
		p414a.start(); p414b.start(); p414c.start(); p414d.start();
		p414a.wait4me(); p414b.wait4me(); p414c.wait4me(); p414d.wait4me();
	}

    static void x8T()  {
	
		PerfThread p814a = new PerfThread(4, 1);
		PerfThread p814b = new PerfThread(4, 1);
		PerfThread p814c = new PerfThread(4, 1);
		PerfThread p814d = new PerfThread(4, 1);
		PerfThread p814e = new PerfThread(4, 1);
		PerfThread p814f = new PerfThread(4, 1);
		PerfThread p814g = new PerfThread(4, 1);
		PerfThread p814h = new PerfThread(4, 1);
		p814a.start(); p814b.start(); p814c.start(); p814d.start();
		p814e.start(); p814f.start(); p814g.start(); p814h.start();
		p814a.wait4me(); p814b.wait4me(); p814c.wait4me(); p814d.wait4me();
		p814e.wait4me(); p814f.wait4me(); p814g.wait4me(); p814h.wait4me();
	}

    static void x16T()  {
	
		PerfThread p1614a = new PerfThread(4, 1);
		PerfThread p1614b = new PerfThread(4, 1);
		PerfThread p1614c = new PerfThread(4, 1);
		PerfThread p1614d = new PerfThread(4, 1);
		PerfThread p1614e = new PerfThread(4, 1);
		PerfThread p1614f = new PerfThread(4, 1);
		PerfThread p1614g = new PerfThread(4, 1);
		PerfThread p1614h = new PerfThread(4, 1);
		PerfThread p1614i = new PerfThread(4, 1);
		PerfThread p1614j = new PerfThread(4, 1);
		PerfThread p1614k = new PerfThread(4, 1);
		PerfThread p1614l = new PerfThread(4, 1);
		PerfThread p1614m = new PerfThread(4, 1);
		PerfThread p1614n = new PerfThread(4, 1);
		PerfThread p1614o = new PerfThread(4, 1);
		PerfThread p1614p = new PerfThread(4, 1);
		p1614a.start(); p1614b.start(); p1614c.start(); p1614d.start();
		p1614e.start(); p1614f.start(); p1614g.start(); p1614h.start();
		p1614i.start(); p1614j.start(); p1614k.start(); p1614l.start();
		p1614m.start(); p1614n.start(); p1614o.start(); p1614p.start();
		p1614a.wait4me(); p1614b.wait4me(); p1614c.wait4me(); p1614d.wait4me();
		p1614e.wait4me(); p1614f.wait4me(); p1614g.wait4me(); p1614h.wait4me();
		p1614i.wait4me(); p1614j.wait4me(); p1614k.wait4me(); p1614l.wait4me();
		p1614m.wait4me(); p1614n.wait4me(); p1614o.wait4me(); p1614p.wait4me();
	}
	
	public static String testCPU() {			
			
		boolean debug = false;
		int computed = 0;
		double bestSpeed = 0, aSpeed, aDuration;
		int bestCPU = 0;

	/** 1 depth = 4.*/ 		
		x1T();
		// The x1T call just above runs outside the timing, so only this second single-thread run
		// is measured.
		Clock.start();
		x1T(); computed = T4;
		aDuration = Clock.top();
		// Speed is work units over duration; for example, 206603 units in 2.0 gives about 103301.
		aSpeed = computed / aDuration;
		if(debug) System.out.println(
				"bestSpeed=" + Tools.formatString(bestSpeed, 0) + 
				" comp=" + Tools.formatString(computed, 0) +
				" dur=" + Tools.formatString(aDuration, 2) + 
				" speed=" + Tools.formatString(aSpeed, 0));
		// bestSpeed starts at 0, so this test passes for any positive speed and bestCPU becomes 1.
		if(aSpeed > bestSpeed * GAIN) {
				bestSpeed = aSpeed;
				bestCPU = 1;
				if(debug) System.out.println("bestCPU=" + bestCPU);
		}

	/** 2 depth = 4.*/
	x2T(); computed = 2 * T4; aDuration = Clock.top();
	// With a one-thread speed of 100000, two threads (credited 2 * T4) must exceed 130000 to be
	// accepted.
	aSpeed = computed / aDuration;
	if(debug) System.out.println(
			"bestSpeed=" + Tools.formatString(bestSpeed, 0) + 
			" comp=" + Tools.formatString(computed, 0) +
			" dur=" + Tools.formatString(aDuration, 2) + 
			" speed=" + Tools.formatString(aSpeed, 0));
	if(aSpeed > bestSpeed * GAIN) {
			bestSpeed = aSpeed;
			bestCPU = 2;
			if(debug) System.out.println("bestCPU=" + bestCPU);
	} else {
		/** Set CPU to the best value found.*/
		O.dao.set("CPU", bestCPU);
		// At the first step that fails the gain test, the last accepted count is stored and
		// whatever O.dao returns for "CPU" is handed back as a String.
		return O.dao.get("CPU");
	}

	/** 4 depth = 4.*/
	x4T(); computed = 4 * T4; aDuration = Clock.top();
	aSpeed = computed / aDuration;
	if(debug) System.out.println(
			"bestSpeed=" + Tools.formatString(bestSpeed, 0) + 
			" comp=" + Tools.formatString(computed, 0) +
			" dur=" + Tools.formatString(aDuration, 2) + 
			" speed=" + Tools.formatString(aSpeed, 0));
	if(aSpeed > bestSpeed * GAIN) {
			bestSpeed = aSpeed;
			bestCPU = 4;
			if(debug) System.out.println("bestCPU=" + bestCPU);
	} else {
		O.dao.set("CPU", bestCPU);
		return O.dao.get("CPU");
	}

	/** 8 depth = 4.*/
	x8T(); computed = 8 * T4;
	aDuration = Clock.top();
	aSpeed = computed / aDuration;
	if(debug) System.out.println(
			"bestSpeed=" + Tools.formatString(bestSpeed, 0) + 
			" comp=" + Tools.formatString(computed, 0) +
			" dur=" + Tools.formatString(aDuration, 2) + 
			" speed=" + Tools.formatString(aSpeed, 0));
	if(aSpeed > bestSpeed * GAIN) {
			bestSpeed = aSpeed;
			bestCPU = 8;
			if(debug) System.out.println("bestCPU=" + bestCPU);
	} else {
		O.dao.set("CPU", bestCPU);
		return O.dao.get("CPU");
	}
	
	/** 16 depth = 4.*/
	x16T(); computed = 16 * T4;
	aDuration = Clock.top();
	aSpeed = computed / aDuration;
	if(debug) System.out.println(
			"bestSpeed=" + Tools.formatString(bestSpeed, 0) + 
			" comp=" + Tools.formatString(computed, 0) +
			" dur=" + Tools.formatString(aDuration, 2) + 
			" speed=" + Tools.formatString(aSpeed, 0));
	if(aSpeed > bestSpeed * GAIN) {
			bestSpeed = aSpeed;
			bestCPU = 16;
			if(debug) System.out.println("bestCPU=" + bestCPU);
	} else {
		O.dao.set("CPU", bestCPU);
		return O.dao.get("CPU");
	}

	/** 32 threads are not tested.*/
	bestCPU = 32;
	// This is reached only when 16 threads passed the gain test, so 32 is stored without being
	// measured.
	O.dao.set("CPU", bestCPU);
	return O.dao.get("CPU");
	}
}
