/*
 * A single read-only iterator class serves several source shapes by switching on kind in every
 * method. Array and list kinds count index up from 0, and each next() reads the current slot and
 * then advances. The descriptor kind instead counts index down from the element count and turns it
 * back into an ascending position. Unsigned kinds wrap raw primitives in their unsigned wrapper
 * types, doubles and floats are boxed, and remove() refuses in every kind.
 */
package app.serial;

import collect.BaseList;
import descriptors.IndexedDescriptor;
import descriptors.ListedDescriptor;
import markers.ReadOnlyMarker;
import unsigned.UnsignedByte;
import unsigned.UnsignedInt;
import Unit.UnsignedLong;
import unsigned.UnsignedShort;

import java.util.Iterator;
import java.util.NoSuchElementException;

// kind 0 walks a descriptor's elements, 1-4 unsigned arrays, 5 a list, 6 doubles, otherwise floats
public class ArrayIterator implements Iterator, ReadOnlyMarker {
   /**
    * For kind 0 this is the number of elements still to return; for the other kinds it is the next
    * position to read.
    */
   public int index;
   public final Object source;
   public final int kind;

   /**
    * index starts at 0. source must match kind at runtime, or hasNext/next throw
    * ClassCastException; kind 0 built here reports no elements, because its count starts at 0.
    */
   public ArrayIterator(Object source, int kind) {
      this.kind = kind;
      this.source = source;
   }
   public ArrayIterator(ListedDescriptor descriptor) {
      // Starts the countdown at the element count; with 3 elements, next() returns positions 0, 1
      // and 2 as index goes 3, 2, 1.
      this.index = descriptor.elementsCount;
      this.kind = 0;
      this.source = descriptor;
   }

   @Override
   public final boolean hasNext() {
      switch(this.kind) {
      case 0:
         // Finished once the remaining count reaches zero.
         return this.index > 0;
      case 1:
         return this.index < ((byte[])this.source).length;
      case 2:
         return this.index < ((int[])this.source).length;
      case 3:
         return this.index < ((long[])this.source).length;
      case 4:
         return this.index < ((short[])this.source).length;
      case 5:
         // The size is re-read on every call, so the bound follows the list's current size.
         return this.index < ((BaseList) this.source).size();
      case 6:
         return this.index < ((double[])this.source).length;
      default:
         return this.index < ((float[])this.source).length;
      }
   }

   @Override
   public final Object next() {
      switch(this.kind) {
      case 0:
         IndexedDescriptor descriptor = (ListedDescriptor)this.source;
         int remaining = this.index;
         this.index--;
         // position = elementsCount - remaining turns the countdown into ascending order;
         // remaining is captured before the decrement, so the first call yields position 0.
         int position = descriptor.elementsCount - remaining;
         return descriptor.elementDescriptors[position];
      case 1:
         // The bound is checked before index moves, so a failed call leaves index unchanged and
         // reports it as the exception message.
         if (this.index < ((byte[])this.source).length) {
            byte[] bytes = (byte[])this.source;
            // The post-increment reads the old index and then advances, for example reading slot 0
            // and leaving index at 1.
            int byteIndex = this.index++;
            byte byteValue = bytes[byteIndex];
            // The raw signed byte is passed unchanged to the unsigned wrapper.
            return new UnsignedByte(byteValue);
         }

         throw new NoSuchElementException(String.valueOf(this.index));
      case 2:
         if (this.index < ((int[])this.source).length) {
            int[] ints = (int[])this.source;
            int intIndex = this.index++;
            int intValue = ints[intIndex];
            return new UnsignedInt(intValue);
         }

         throw new NoSuchElementException(String.valueOf(this.index));
      case 3:
         if (this.index < ((long[])this.source).length) {
            long[] longs = (long[])this.source;
            int longIndex = this.index++;
            long longValue = longs[longIndex];
            return new UnsignedLong(longValue);
         }

         throw new NoSuchElementException(String.valueOf(this.index));
      case 4:
         if (this.index < ((short[])this.source).length) {
            short[] shorts = (short[])this.source;
            int shortIndex = this.index++;
            short shortValue = shorts[shortIndex];
            return new UnsignedShort(shortValue);
         }

         throw new NoSuchElementException(String.valueOf(this.index));
      case 5:
         // This reuses hasNext for the bound, so the exception here carries no message.
         if (this.hasNext()) {
            int listIndex = this.index++;
            return ((BaseList) this.source).get(listIndex);
         }

         throw new NoSuchElementException();
      case 6:
         Double doubleValue;
         try {
            // index++ runs before the array access fails, so an out-of-range read has already
            // moved index one past the end.
            doubleValue = ((double[])this.source)[this.index++];
         } catch (ArrayIndexOutOfBoundsException outOfBounds) {
            // Stepping back keeps index at the length, so hasNext stays false and repeated failing
            // calls do not push it further.
            --this.index;
            throw new NoSuchElementException(outOfBounds.getMessage());
         }

         return doubleValue;
      default:
         Float floatValue;
         try {
            floatValue = ((float[])this.source)[this.index++];
         } catch (ArrayIndexOutOfBoundsException outOfBounds) {
            // Same recovery as the double case: index returns to the array length before
            // NoSuchElementException is raised.
            --this.index;
            throw new NoSuchElementException(outOfBounds.getMessage());
         }

         return floatValue;
      }
   }

   @Override
   public final void remove() {
      // Every kind, including unknown ones handled by default, rejects removal with the same
      // message.
      switch(this.kind) {
      case 0:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      case 1:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      case 2:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      case 3:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      case 4:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      case 5:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      case 6:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      default:
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}
