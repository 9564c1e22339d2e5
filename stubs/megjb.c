/* Stand-in for China Unicom SDK's native library megjb, which XiyouApp loads: empty. */
