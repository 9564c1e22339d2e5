/* Stand-in for China Unicom's native library megjb: empty. */
